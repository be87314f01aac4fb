/*
 * Shows Twitter's OAuth login in a full-screen WebView using twitter4j. onCreate sets the default
 * result to RESULT_CANCELED and requires the callback, consumer_key and consumer_secret extras. It
 * sets up the Twitter instance with the consumer pair and then runs RequestTokenTask. Page
 * progress goes to ProgressWebChromeClient and page navigation to OAuthRedirectWebViewClient, and
 * both are given this activity.
 */
package com.valvirio.ffatb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;

public class TwitterLoginActivity extends Activity
{
	WebView webView;
	String  callbackUrl;
	Twitter twitter;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// The result stays canceled unless a later step changes it, so Back or an early finish
		// reports a cancel.
		this.setResult( RESULT_CANCELED );

		// Window features must be requested before setContentView, which follows below.
		requestWindowFeature( Window.FEATURE_PROGRESS );
		requestWindowFeature( Window.FEATURE_INDETERMINATE_PROGRESS );

		webView = new WebView( this );
		final WebSettings webSettings = webView.getSettings();
		webSettings.setSavePassword( false );
		webView.setWebChromeClient( chromeClient );
		webView.setWebViewClient( webViewClient );
		setContentView( webView );

		CookieManager mgr = CookieManager.getInstance();
		mgr.setAcceptCookie( true );

		Intent intent = getIntent();

		{
			callbackUrl = intent.getStringExtra( "callback" );

			String consumerKey = intent.getStringExtra( "consumer_key" );
			String consumerSecret = intent.getStringExtra( "consumer_secret" );

			// If any of the three extras is missing, the activity finishes with the canceled
			// result before any token request.
			if ( callbackUrl == null || consumerKey == null || consumerSecret == null )
			{
				finish();
				return;
			}

			final TwitterFactory twitterFactory = new TwitterFactory();

			twitter = twitterFactory.getInstance();
			twitter.setOAuthConsumer( consumerKey, consumerSecret );
		}

		new RequestTokenTask( this ).execute();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		CookieManager mgr = CookieManager.getInstance();
		mgr.setAcceptCookie( true );
	}

	/**
	 * Field initializers run before onCreate, so both clients exist when onCreate attaches them to
	 * the WebView.
	 */
	private WebChromeClient chromeClient = new ProgressWebChromeClient( this );
	private WebViewClient webViewClient = new OAuthRedirectWebViewClient( this );
}
