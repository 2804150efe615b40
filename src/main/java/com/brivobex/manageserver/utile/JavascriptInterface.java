/*
 * Bridges page JavaScript and Java for images shown in a WebView. addImageClickListner runs a
 * script that reports each img src to readImageUrl and sets each image's click handler to call
 * openImage, which starts WebViewActivity with that src as its url extra. The script reaches both
 * methods through window.imagelistner, so it only works once an instance is exposed under that
 * name, and only after the page has finished loading.
 */
package com.brivobex.manageserver.utile;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.brivobex.manageserver.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * js方法调用java
 */
public class JavascriptInterface {

    private Context context;
    public JavascriptInterface(Context context)
    {
        this.context = context;
    }

    /**
     * Holds every reported src in page order, duplicates included; addImages returns them
     * deduplicated.
     */
    ArrayList<String> images = new ArrayList<>();

    @android.webkit.JavascriptInterface
    public void openImage(String img) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", img));
    }

    /**
     * 注入js函数监听,这段js函数的功能就是，遍历所有的img标签，并添加onClick函数，在还是执行的时候调用本地接口传递url过去
     * 此函数调用的时机必须是在页面加载完毕之后
     */
    public static void addImageClickListner(WebView mWebView) {
        String js =
                "javascript:(function(){" +
                        "var objs = document.getElementsByTagName(\"img\"); " +
                        "for(var i=0;i<objs.length;i++) " +
                        "{"
                        + "window.imagelistner.readImageUrl(objs[i].src); " +
                        " objs[i].onclick=function() " +
                        " {  "
                        + "window.imagelistner.openImage(this.src);  " +
                        "} " +
                        "}"
                        + "})()";
        mWebView.loadUrl(js);
    }

    @android.webkit.JavascriptInterface
    public void readImageUrl(String img) {
        images.add(img);
    }

    private ArrayList<String> addImages() {
        ArrayList<String> temp = new ArrayList<>();
        Set set = new HashSet();
        for (String list : images) {
            // Set.add returns false for a repeat, so only the first occurrence of each src is kept
            // and the original order is preserved.
            if (set.add(list)) {
                temp.add(list);
            }
        }
        return temp;
    }
}
