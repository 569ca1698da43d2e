/*
 * Splits article HTML into an ordered list of text runs and whole img tags, and pulls the src
 * address out of a single tag. Both patterns ignore case.
 */
package com.example.golden.tools;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 快讯内容(html)的拆分：按 img 标签切段，取图片地址。
 */
public class StringUtils {

    private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern IMG_SRC = Pattern.compile("src\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);

    /**
     * 按 img 标签把 html 切开：每个 img 标签单独成一段，前后的文字各成一段(空段不要)，顺序不变
     */
    public static List<String> cutStringByImgTag(String html) {
        List<String> list = new ArrayList<>();
        if (html == null) {
            return list;
        }
        Matcher matcher = IMG_TAG.matcher(html);
        int last = 0;
        while (matcher.find()) {
            // For "a<img src='x'>b" this yields "a", the tag, then "b". Text runs keep their own
            // whitespace and are dropped only when they are blank.
            String text = html.substring(last, matcher.start());
            if (!text.trim().isEmpty()) {
                list.add(text);
            }
            list.add(matcher.group());
            last = matcher.end();
        }
        String tail = html.substring(last);
        if (!tail.trim().isEmpty()) {
            list.add(tail);
        }
        return list;
    }

    /**
     * img 标签里 src 的地址，没有则为空字符串
     */
    public static String getImgSrc(String imgTag) {
        if (imgTag == null) {
            return "";
        }
        // The address stops at a quote, whitespace or '>', so quoted and unquoted values both
        // match. Only the first src match is used.
        Matcher matcher = IMG_SRC.matcher(imgTag);
        return matcher.find() ? matcher.group(1) : "";
    }
}
