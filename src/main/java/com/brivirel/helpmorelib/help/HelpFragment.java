/*
 * Shows help pages in a WebView. It first renders a bundled HTML asset for the device's default
 * locale, then refreshes from the configured base URL. On resume it reads a per-locale timestamp
 * from HelpPrefs. If that timestamp is older than the update interval, it starts an EtagUpdateTask
 * on a new thread; the task is given a main-looper UiHandler that points back at this fragment as
 * its HelpView. Otherwise it reloads the base URL from the WebView cache. HelpWebViewClient
 * reports finished loads through onPageLoaded, which runs any deferred anchor scroll and then the
 * GDPR call when it applies.
 */
package com.brivirel.helpmorelib.help;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivirel.helpmorelib.R;
import com.mopub.common.MoPub;
import com.mopub.common.privacy.PersonalInfoManager;

import lib.core.base.BuildFlags;
import lib.core.base.platform.resources.HelpResourceUtils;
import lib.core.help.HelpModule;
import lib.core.help.web.DefaultUrlHandler;
import lib.core.help.web.ExternalUrlHandler;
import lib.core.help.web.HelpWebViewClient;
import lib.core.help.web.LocalUrlHandler;
import lib.core.help.web.UrlHandler;
import lib.core.help.prefs.HelpPrefs;
import lib.core.help.support.EtagUpdateTask;
import lib.core.help.support.HelpLog;
import lib.core.help.support.HelpView;
import lib.core.help.support.UiHandler;
import lib.ext.text.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HelpFragment extends Fragment implements HelpView, HelpWebViewClient.PageLoadListener {

  /**
   * Argument-bundle key for the overscroll flag; newInstance writes it and onCreate reads it back.
   */
  private static final String OVERSCROLL = "overScrollMode";
  private WebView webView;
  /**
   * Anchor id saved by scrollContentTo while no WebView exists yet. It is consumed and reset to
   * null after the next page load.
   */
  private String anchorUrlIdToLoad = null;
  /**
   * When false, setupWebView sets OVER_SCROLL_NEVER. onCreate fills this before onCreateView runs,
   * so setupWebView sees the value from the arguments.
   */
  public boolean overScrollMode = false;

  /**
   * The flag goes into the arguments bundle instead of a constructor, because the fragment
   * framework keeps arguments and hands them back when it recreates the fragment.
   */
  public static HelpFragment newInstance(boolean overScrollMode) {
    HelpFragment instance = new HelpFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean(OVERSCROLL, overScrollMode);
    instance.setArguments(bundle);
    return instance;
  }

  /**
   * Runs after each page load. It scrolls to the saved anchor through JavaScript and then clears
   * it, so it scrolls only once. For example, scrollContentTo("faq") before the view exists makes
   * the next load run document.getElementById('faq').scrollIntoView().
   */
  private void onHelpLoaded() {
    if (anchorUrlIdToLoad != null) {
      HelpLog.log(new StringBuilder().append("start delayed: ").append(anchorUrlIdToLoad).toString());
      webView.loadUrl(new StringBuilder().append("javascript:document.getElementById('").append(anchorUrlIdToLoad).append("').scrollIntoView();").toString());
      anchorUrlIdToLoad = null;
    }
  }

  /**
   * Returns true only when a personal information manager exists and reports that GDPR applies.
   */
  private boolean shouldShowGdprText() {
    final PersonalInfoManager personalInformationManager = MoPub.getPersonalInformationManager();
    // gdprApplies() returns a Boolean that may be null. The null check before unboxing means a
    // null answer counts as false instead of throwing.
    if (personalInformationManager != null && personalInformationManager.gdprApplies() != null
        && personalInformationManager.gdprApplies()) {
      int flags = BuildFlags.flags;
      return true;
    }
    return false;
  }

  /**
   * Calls the loaded page's showGdpr() function; the null callback means its return value is
   * ignored.
   */
  private void showGdprText(final WebView webView) {
    webView.evaluateJavascript("showGdpr();", null);
  }

  /**
   * Builds a new list holding the default, local and external handlers in that order, which
   * createWebViewClient passes to HelpWebViewClient. A subclass can override this to change the
   * handler set.
   */
  public List<UrlHandler> createUrlHandlers() {
    return new ArrayList<UrlHandler>() {
      {
        add(new DefaultUrlHandler());
        add(new LocalUrlHandler());
        add(new ExternalUrlHandler());
      }
    };
  }

  public WebViewClient createWebViewClient() {
    // The fragment is passed twice, as the HelpView and as the PageLoadListener whose onPageLoaded
    // drives the post-load steps.
    return new HelpWebViewClient(this, this, createUrlHandlers());
  }

  /**
   * LOAD_CACHE_ELSE_NETWORK serves a cached copy even when it is stale and only uses the network
   * when nothing is cached. onResume uses this when the last update is recent.
   */
  @Override
  public void loadCache() {
    if (webView != null) {
      HelpLog.log("loadCache");
      WebSettings webSettings = webView.getSettings();
      webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
      webView.loadUrl(HelpResourceUtils.getUrl(HelpModule.config.baseUrl));
    }
  }

  /**
   * Reads the locale's file from the configured asset folder into a string and shows it with
   * loadDataWithBaseURL. It returns quietly when the fragment has no activity.
   */
  @Override
  public void loadFromResources(String locale) {
    HelpLog.log("loadFromResources");
    // A null or empty locale falls back to the default locale before the file name is built.
    if (locale == null || TextUtils.isEmpty(locale)) {
      HelpLog.log("LOAD FROM RES, locale failed");
      locale = HelpResourceUtils.getDefaultLocale();
    }

    HelpLog.log("LOAD FROM RES " + locale);

    String folder = HelpModule.config.assetFolder;

    try {

      Context activity = getActivity();
      if (activity == null) {
        return;
      }

      Resources resources = activity.getResources();
      if (resources == null) {
        return;
      }

      AssetManager assets = resources.getAssets();
      if (assets == null) {
        return;
      }

      InputStream open = assets.open(folder + "/" + HelpResourceUtils.getFileName(locale));
      String result = HelpResourceUtils.readStream(open);
      // The base URL points inside the asset folder, so relative links and images in the HTML
      // resolve against that folder.
      webView.loadDataWithBaseURL("file:///android_asset/" + folder + "/", result, "text/html", "UTF-8", null);
    } catch (IOException e) {
      e.printStackTrace();
      // A missing asset for the requested locale makes the method try again with the "en" file.
      loadFromResources("en");
    } catch (NullPointerException e) {
      e.printStackTrace();
    }
  }

  /**
   * Loads the same URL as loadCache, but LOAD_NO_CACHE forces a network fetch. The cache mode
   * stays set on the WebView until another method changes it.
   */
  public void loadWeb() {
    if (webView != null) {
      HelpLog.log("loadWeb");
      WebSettings ws = webView.getSettings();
      ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
      String url = HelpResourceUtils.getUrl(HelpModule.config.baseUrl);
      HelpLog.log("###URL: " + url);
      webView.loadUrl(url);
    }
  }

  @Override
  public void loadWeb(String locale) {
    // A null locale falls back to the locale-less URL. Otherwise the URL is built from the base
    // URL, the locale and ".html".
    if (locale == null) {
      loadWeb();
      return;
    }
    if (webView != null) {
      HelpLog.log("loadWeb with locale");
      WebSettings ws = webView.getSettings();
      ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
      String url = StringUtils.buildUrl(HelpModule.config.baseUrl, locale, ".html");
      HelpLog.log("###URL: " + url);
      webView.loadUrl(url);
    }
  }

  /**
   * Returns true when the WebView had history and stepped back, so the caller should treat the
   * back press as handled. Expects onCreateView to have set webView.
   */
  public boolean onBackPressed() {
    if (webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    return false;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle args = getArguments();
    if (args != null) {
      overScrollMode = args.getBoolean(OVERSCROLL);
    }

    HelpLog.log("onCreate");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    HelpLog.log("onCreateView");
    View root = inflater.inflate(R.layout.fragment_help, container, false);
    webView = root.findViewById(R.id.wv_help);
    setupWebView();
    return root;
  }

  @Override
  public void onPageLoaded() {
    // The deferred anchor scroll runs before the GDPR call on every finished load.
    onHelpLoaded();

    if (shouldShowGdprText()) {
      showGdprText(webView);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    HelpLog.log("onResume");

    // Shows the bundled asset at once, so content is visible before any cache or network load
    // replaces it.
    loadFromResources(HelpResourceUtils.getDefaultLocale());

    HelpPrefs helpPrefs = HelpPrefs.getInstance();
    String activeLocale = HelpResourceUtils.getDefaultLocale();
    // Without a base URL there is nothing remote to check, so only the bundled asset is shown.
    if (HelpModule.config.baseUrl != null) {
      // Fetch newer help content in the background only when the cached copy is older than the interval
      int HELP_UPDATE_INTERVAL = 15 * 60 * 1000;
      // With no stored timestamp the default of -1 makes delta roughly the current time, so the
      // first resume always starts an update. The interval is 900,000 ms; a gap of 1,000,000 ms
      // takes the update branch.
      long last = helpPrefs.getPrefs().getLong("pref_help_timestamp_etag_" + activeLocale, -1);
      long now = System.currentTimeMillis();
      long delta = now - last;

      if (delta > HELP_UPDATE_INTERVAL) {
        HelpLog.log("# timestamp > update interval");
        HelpView helpView = this;
        // The handler sits on the main looper and holds this fragment as its HelpView, which gives
        // the background task a route back to the UI thread.
        UiHandler handler = new UiHandler(Looper.getMainLooper(), helpView);
        // An empty string is passed when no ETag has been stored for this locale.
        String etag = helpPrefs.getPrefs().getString("pref_etag_" + activeLocale, "");
        new Thread(new EtagUpdateTask(etag, handler, helpPrefs, activeLocale)).start();
      } else {
        HelpLog.log("# timestamp < update interval");
        loadCache();
      }
    }
  }

  /**
   * With a WebView present, the scroll happens immediately. Otherwise the anchor is stored until
   * onHelpLoaded runs after a load.
   */
  public void scrollContentTo(String anchor) {
    if (webView != null) {
      HelpLog.log("scrollContentTo: " + anchor);
      webView.loadUrl("javascript:document.getElementById('" + anchor + "').scrollIntoView();");
    } else {
      HelpLog.log("scrollContentTo: delayed" + anchor);
      this.anchorUrlIdToLoad = anchor;
    }
  }

  /**
   * Called from onCreateView, where getActivity() is available for the cache directory. JavaScript
   * is enabled because the anchor scroll and showGdpr() both run as page scripts.
   */
  public void setupWebView() {
    HelpLog.log("setupWebView");
    WebSettings settings = webView.getSettings();
    settings.setAppCachePath(getActivity().getCacheDir().getAbsolutePath());
    settings.setAppCacheEnabled(true);
    settings.setAllowFileAccess(true);
    settings.setJavaScriptEnabled(true);

    // Fails fast with a NullPointerException when the help module has no config, before
    // backgroundColor is read from it.
    Objects.requireNonNull(HelpModule.config);

    if (!overScrollMode) {
      webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    webView.setBackgroundColor(HelpModule.config.backgroundColor);
    webView.setWebViewClient(createWebViewClient());
  }
}
