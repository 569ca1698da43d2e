/*
 * Search entry screen that keeps a history of up to 20 keywords stored as a SearchBean under
 * "keySearch"/"spSearch". onResume reloads the history and shows it newest first. Submitting from
 * the keyboard or tapping a label opens SearchDetailsActivity with the keyword and the category id
 * from the intent. The stored list is kept oldest first. Both onResume and the search handler
 * reverse the same in-memory list, so the second reversal puts it back into stored order before a
 * keyword is added.
 */
package com.example.golden.ui.fragment.newflsh.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.NullView;
import com.example.golden.ui.fragment.newflsh.bean.SearchBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {

    @BindView(R.id.llSearchQX)
    LinearLayout llSearchQX;
    @BindView(R.id.etSearchContent)
    EditText etSearchContent;
    @BindView(R.id.llSearchLssu)
    RelativeLayout llSearchLssu;
    @BindView(R.id.lvSeacrData)
    LabelsView lvSeacrData;
    @BindView(R.id.tvDelSearchLssu)
    TextView tvDelSearchLssu;
    @BindView(R.id.viewSearchZw)
    View viewSearchZw;


    private SearchBean mSearchBean;

    /**
     * Limit on stored keywords; once reached, the oldest entry is dropped before a new search is
     * recorded.
     */
    private int maxStringNum=20;

    private int informationClassifyId;


    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {

        // Defaults to 1 when the caller passes no category id; the value is forwarded unchanged to
        // SearchDetailsActivity.
        informationClassifyId=getIntent().getIntExtra("informationClassifyId",1);

        setFullScreen();
        showStatusView(true);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloaded on every resume, so returning from the details screen shows the history as just
        // saved.
        mSearchBean= (SearchBean) tools.readObject(base,"keySearch","spSearch");

        if(mSearchBean!=null){

            List<String> searchList = mSearchBean.getSearchList();

            // Reverses in place so the newest keyword is displayed first; this also changes the
            // order of mSearchBean's own list.
            Collections.reverse(searchList);

            lvSeacrData.setLabels((ArrayList<String>) searchList);
            lvSeacrData.setVisibility(View.VISIBLE);

            // An empty saved list leaves the history header at its current visibility rather than
            // hiding it.
            if(searchList.size()>0){

                llSearchLssu.setVisibility(View.VISIBLE);

            }

        }else {

            llSearchLssu.setVisibility(View.GONE);

        }
        tools.showNavKey(this);
    }

    @Override
    protected void initView() {


        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    String titleName=etSearchContent.getText().toString().trim();

                    if(TextUtils.isEmpty(titleName)){

                        tools.showToast(base,"请输入搜索关键字！");

                        // Returning true consumes the action, so an empty query only shows the
                        // toast.
                        return  true;

                    }

                    if(mSearchBean==null){
                        mSearchBean=new SearchBean();

                        mSearchBean.setSearchList(new ArrayList<>());


                    }

                    List<String> searchList = mSearchBean.getSearchList();

                    // Undoes the display reversal from onResume, so index 0 is again the oldest
                    // keyword.
                    Collections.reverse(searchList);//反转

                    boolean isNewKeyword=true;

                    // Trimming happens before the duplicate check. Example: 20 stored entries and
                    // a new keyword give 19 after removal and 20 after the add.
                    if(searchList.size()>=maxStringNum){

                        searchList.remove(0);

                    }


                    // An exact match stops the scan and keeps the list order unchanged; only new
                    // keywords are appended to the end as the newest.
                    for(int j=0;j<searchList.size();j++){

                        if(TextUtils.equals(titleName,searchList.get(j))){

                            isNewKeyword=false;

                            break;

                        }else {

                            isNewKeyword=true;

                        }

                    }

                    if(isNewKeyword){

                        searchList.add(titleName);

                    }

                    mSearchBean.setSearchList(searchList);

                    startIntenType(titleName);

                    // Saved after the details screen is started; the input box is cleared so it is
                    // empty on return.
                    tools.saveObject(base,"keySearch","spSearch",mSearchBean);

                    etSearchContent.setText("");

                    return true;
                }
                return false;
            }
        });


        lvSeacrData.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {

                tools.logD("============dianjia:"+label.getText().toString());

                startIntenType(label.getText().toString());

            }
        });

    }


    /**
     * Hides the keyboard before the new screen opens; every search, typed or tapped, goes through
     * here.
     */
    private void startIntenType(final String title){

        hidJp();

        Intent intent=new Intent(base, SearchDetailsActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("informationClassifyId",informationClassifyId);

        startActivity(intent);

    }


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_search;
    }

    @OnClick({R.id.tvDelSearchLssu, R.id.llSearchQX})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tvDelSearchLssu:

                // Clears the stored history and the in-memory bean, so the next search starts a
                // fresh list.
                tools.saveObject(base,"keySearch","spSearch",null);
                mSearchBean=null;

                lvSeacrData.setVisibility(View.GONE);

                llSearchLssu.setVisibility(View.GONE);

                break;
            case R.id.llSearchQX:

                hidJp();

                finish();

                break;
        }


    }


    @Override
    public void onDestroy() {

        super.onDestroy();
    }


    private void hidJp(){

        InputMethodManager inputMethodManager=
                (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor view yet; in that case there is no
        // keyboard to hide.
        View v=getWindow().peekDecorView();
        if(null!=v) {

            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),0);

        }

    }

}
