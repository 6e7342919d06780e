/*
 * Shows a comments plugin for one post URL inside a WebView, by loading an inline HTML page that
 * pulls in the plugin's script. onCreate reads the URL from the arguments, and onCreateView binds
 * the views and calls loadComments. The two nested clients handle what follows. The chrome client
 * opens the plugin's popups as child WebViews stacked over the comments view in webviewFrame. The
 * page client watches for the popup's closing URL, then removes the child and rebuilds the page.
 * childView, webviewFrame and progressBar are shared by the fragment and both clients.
 */
package app.detail;

import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fentalia.like.R;
import com.fentalia.like.globals.GlobalFunctions;

public class CommentsFragment extends Fragment {
    /**
     * Holds the latest popup window. Each onCreateWindow call overwrites it, so only the most
     * recent child is removed when a popup closes.
     */
    public WebView childView;
    public WebView commentsView;
    /**
     * Parent of commentsView, to which popup WebViews are added on top.
     */
    public FrameLayout webviewFrame;
    /**
     * Shown from onCreateView until a page finishes loading or an SSL error is reported.
     */
    public ProgressBar progressBar;
    public String postUrl;

    /**
     * Does nothing if getActivity() is null, destroyed or finishing. Each call replaces both clients and
     * rebuilds the whole page.
     */
    public void loadComments(String url) {
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) return;
        commentsView.setWebViewClient(new CommentsWebViewClient(url));
        commentsView.setWebChromeClient(new CommentsChromeClient(url));
        // The plugin script needs JavaScript and DOM storage to run. Its popups only reach
        // onCreateWindow when multiple windows are supported.
        commentsView.getSettings().setJavaScriptEnabled(true);
        commentsView.getSettings().setDomStorageEnabled(true);
        commentsView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        commentsView.getSettings().setSupportMultipleWindows(true);
        commentsView.getSettings().setSupportZoom(false);
        commentsView.getSettings().setBuiltInZoomControls(false);
        CookieManager.getInstance().setAcceptCookie(true);
        // Mixed-content mode and third-party cookies need API 21. Cookies set by framed content
        // from other hosts are kept for this view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            commentsView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            CookieManager.getInstance().setAcceptThirdPartyCookies(commentsView, true);
        }
        // escaped for use inside the data-href attribute
        String hrefValue = url == null ? null : TextUtils.htmlEncode(url);
        // The inline script adds the plugin SDK only once, guarded by the element id
        // "facebook-jssdk". The div asks for 5 posts, newest first, at full width. The CSS invert
        // filter flips the plugin's colours, which sit on the black backgrounds set in
        // onCreateView.
        String unencodedHtml = "<!doctype html> <html lang=\"es\"> <head>" +
                "<style>" +
                ".fb-root .fb-comments, .fb-comments iframe[style], " +
                ".fb-comments span .fb-comments a{\n" +
                "   width: 100% !important;\n" +
                "   font-family: Arial, Helvetica, sans-serif !important;\n" +
                "   color: #f00 !important;\n" +
                "   -webkit-filter: invert(100%);\n" +
                "   filter: invert(100%);\n" +
                "   background: #ffffff;\n" +
                "}" +
                "</style></head> <body> " +
                "<div id=\"fb-root\"></div> <script>(function(d, s, id) { var js, fjs = d.getElementsByTagName(s)[0]; " +
                "if (d.getElementById(id)) return; js = d.createElement(s); js.id = id; js.src = " +
                "\"https://connect.facebook.net/es_LA/sdk.js#xfbml=1&version=v6.0\"; fjs.parentNode.insertBefore(js, fjs); }" +
                "(document, 'script', 'facebook-jssdk'));</script> <div class=\"fb-comments\"  " +
                "data-mobile=\"true\" mobile=\"true\" data-adapt-container-width=\"true\" data-width=\"100%\" width=\"100%\" data-href=\""
                + hrefValue + "\" data-numposts=\"5\" data-order-by=\"reverse_time\"></div> </body> </html>";
        // The base URL becomes the page's origin, so the inline document is not given an opaque
        // data: origin.
        commentsView.loadDataWithBaseURL("https://www.nothing.com", unencodedHtml, "text/html", "UTF-8", null);
    }

    /**
     * Keeps the post URL it was built with, so that a closed popup can rebuild the same comments
     * page.
     */
    public class CommentsWebViewClient extends WebViewClient {
        public final String url;

        public CommentsWebViewClient(String url) {
            this.url = url;
        }

        /**
         * Returning false lets the WebView load the link itself, which happens only when the host
         * equals the one checked. Any other host returns true and the navigation is dropped. A URL
         * with no host, such as about:blank, also returns true.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, @NonNull String url) {
            Uri uri = Uri.parse(url);
            return !"m.facebook.com".equals(uri.getHost());
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            String message = "Error : SSL : " + error.toString();
            GlobalFunctions.logger("onReceivedSslError", message);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Uri.parse(url).getHost();
            progressBar.setVisibility(View.GONE);
            // Example: a popup page finishing at .../plugins/close_popup.php?reload=... matches.
            // After 600 ms on this thread's looper, loadComments runs with the URL this client was
            // built with, which replaces both clients on commentsView.
            if (url.contains("/plugins/close_popup.php?reload")) {
                // the popup has closed: remove the child window and reload the comments
                new Handler(Looper.myLooper()).postDelayed(() -> {
                    webviewFrame.removeView(childView);
                    loadComments(this.url);
                }, 600);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            String errorString = "Error : Receive error :" + error.toString();
            GlobalFunctions.logger("onReceivedError", errorString);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // getData() is a stream, so String.valueOf logs the stream object's text form, or
            // "null", not the response body.
            String errorString = "Error : HTTP error :" + String.valueOf(errorResponse.getData());
            GlobalFunctions.logger("onReceivedHttpError", errorString);
        }
    }

    public class CommentsChromeClient extends WebChromeClient {
        public final String url;

        public CommentsChromeClient(String url) {
            this.url = url;
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

            // Returning false tells the WebView no window was created, so the popup does not open
            // once the activity is gone.
            if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) return false;

            childView = new WebView(requireContext());
            childView.setVerticalScrollBarEnabled(false);
            childView.setHorizontalScrollBarEnabled(false);
            // The child gets a page client carrying the same post URL, so when the popup lands on
            // its closing page that client triggers the reload. Reusing this chrome client routes
            // nested popups back through this method.
            childView.setWebViewClient(new CommentsWebViewClient(url));
            childView.setWebChromeClient(this);
            childView.getSettings().setMinimumFontSize(24);
            childView.getSettings().setJavaScriptEnabled(true);
            childView.getSettings().setDomStorageEnabled(true);
            childView.getSettings().setSupportZoom(false);
            childView.getSettings().setBuiltInZoomControls(false);
            childView.getSettings().setSupportMultipleWindows(true);
            childView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            // The child is added after commentsView and fills the frame, so it covers the comments
            // until removed.
            webviewFrame.addView(childView);
            // Handing the child back through the transport and sending the message makes the
            // WebView load the popup's content into it.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(childView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage msg) {
            // Returning true marks every console message as handled, which suppresses the default
            // console logging.
            return true;
        }

        @Override
        public void onCloseWindow(WebView window) {

        }

    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        // If getArguments() is null, postUrl stays null and loadComments writes "null" into data-href.
        Bundle b = getArguments();
        if (b != null) {
            // A bundle without the "postUrl" key gives an empty string, so data-href is empty.
            postUrl = b.getString("postUrl", "");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_comentarios, container, false);
        commentsView = view.findViewById(R.id.commentsView);
        webviewFrame = view.findViewById(R.id.webview_frame);
        progressBar = view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        view.setBackgroundColor(Color.BLACK);
        commentsView.setBackgroundColor(Color.BLACK);
        webviewFrame.setBackgroundColor(Color.BLACK);
        progressBar.setVisibility(View.VISIBLE);
        // Needs commentsView, webviewFrame and progressBar bound above. It runs on each view
        // creation, so a recreated view reloads the page.
        loadComments(postUrl);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
