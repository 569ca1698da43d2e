/*
 * Fills one text view from the fragment's arguments. initView reads "content" and shows either a
 * placeholder or the HTML rendered as styled text, while initData only hides the title bar.
 */
package com.example.golden.ui.fragment.live.flm;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.BaseUiFragment;
import com.example.golden.base.NullView;

/**
 * 直播详情的"相关内容"标签:显示参数 "content" 里的直播间介绍(可能带 html 标签)。
 */
public class ContentFragment extends BaseUiFragment<NullView, AAAPresentr> implements NullView {

    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.flm_content_live;
    }

    @Override
    protected void initData() {
        hideFlmTitleBarLayout();
    }

    @Override
    protected void initView() {
        // Null arguments, a missing key and an empty string all take the placeholder branch.
        String content = getArguments() == null ? null : getArguments().getString("content");
        if (TextUtils.isEmpty(content)) {
            tvContent.setText("暂无相关内容");
        } else {
            // The one-argument Html.fromHtml renders in legacy mode. Tags it does not support are
            // ignored, but their inner text is kept.
            tvContent.setText(Html.fromHtml(content));
        }
    }
}
