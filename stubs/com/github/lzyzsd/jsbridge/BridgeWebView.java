// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge), written from the app's calls.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView with a two-way bridge between the app and the page.
 * <p>
 * App side: {@link #registerHandler} names handlers the page may call, and {@link #callHandler}
 * calls a handler the page registered. Page side: after each page load the client injects
 * {@code window.WebViewJavascriptBridge} with {@code registerHandler(name, fn(data, respond))}
 * and {@code callHandler(name, data, fn(answer))}, carried over a Java object added with
 * addJavascriptInterface under {@link #JS_INTERFACE_NAME}.
 */
public class BridgeWebView extends WebView {

    /** Name under which the Java side of the bridge is visible to the page. */
    public static final String JS_INTERFACE_NAME = "AndroidJsBridge";

    private static final String BRIDGE_SCRIPT = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=0;"
            + "function str(d){return d===undefined||d===null?'':(typeof d==='string'?d:JSON.stringify(d));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "callHandler:function(name,data,fn){var id='';"
            + "if(typeof fn==='function'){id='page_cb_'+(++uid);callbacks[id]=fn;}"
            + JS_INTERFACE_NAME + ".send(name,str(data),id);},"
            + "_handleResponse:function(id,data){var fn=callbacks[id];"
            + "if(fn){delete callbacks[id];fn(data);}},"
            + "_handleMessage:function(name,data,id){var fn=handlers[name];"
            + "if(!fn){return;}"
            + "fn(data,function(answer){if(id){" + JS_INTERFACE_NAME + ".respond(id,str(answer));}});}"
            + "};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);"
            + "})();";

    private static final CallBackFunction NO_ANSWER = new CallBackFunction() {
        @Override
        public void onCallBack(String data) {
        }
    };

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    /** Callbacks of callHandler calls still waiting for the page's answer, by callback id. */
    private final Map<String, CallBackFunction> pendingCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long lastCallbackId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageBridge(), JS_INTERFACE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** Lets the page call handler under name; a second handler for the same name replaces it. */
    public void registerHandler(String name, BridgeHandler handler) {
        if (handler == null) {
            handlers.remove(name);
        } else {
            handlers.put(name, handler);
        }
    }

    /**
     * Calls the handler the page registered under handlerName with data. The page's answer, if
     * any, comes back to callback on the main thread.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        String callbackId = "";
        if (callback != null) {
            callbackId = "java_cb_" + (++lastCallbackId);
            pendingCallbacks.put(callbackId, callback);
        }
        runJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessage("
                + quote(handlerName) + "," + quote(data) + "," + quote(callbackId) + ");");
    }

    /**
     * Runs a call coming from the page: hands data to the handler registered under handlerName,
     * which answers through callback (a null callback discards the answer). Returns false when no
     * handler has that name.
     */
    public boolean callHandlerFromPage(String handlerName, String data, CallBackFunction callback) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) {
            return false;
        }
        handler.handler(data, callback != null ? callback : NO_ANSWER);
        return true;
    }

    /** Installs window.WebViewJavascriptBridge in the current page unless it is already there. */
    void injectBridgeScript() {
        runJavascript(BRIDGE_SCRIPT);
    }

    private void runJavascript(final String script) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    runJavascript(script);
                }
            });
            return;
        }
        loadUrl("javascript:" + script);
    }

    /**
     * A JavaScript string literal of s ("null" for null). Characters that could end the literal
     * or be read as URL escapes by loadUrl are written as unicode escapes.
     */
    static String quote(String s) {
        if (s == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(s.length() + 2).append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                default:
                    if (c < 0x20 || c == '%' || c == '<' || c == '>' || c == '\u2028'
                            || c == '\u2029') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.append('"').toString();
    }

    /**
     * Methods the page calls through addJavascriptInterface. They arrive on a background thread,
     * so the work is moved to the main thread.
     */
    private final class PageBridge {

        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction answer = null;
                    if (callbackId != null && !callbackId.isEmpty()) {
                        answer = new CallBackFunction() {
                            @Override
                            public void onCallBack(String response) {
                                runJavascript("WebViewJavascriptBridge._handleResponse("
                                        + quote(callbackId) + "," + quote(response) + ");");
                            }
                        };
                    }
                    callHandlerFromPage(handlerName, data, answer);
                }
            });
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callback = pendingCallbacks.remove(callbackId);
                    if (callback != null) {
                        callback.onCallBack(data);
                    }
                }
            });
        }
    }
}
