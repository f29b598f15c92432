/*
 * Drives the business-school tab of the home page through three presenters attached to this
 * fragment. The intro presenter fills a ViewPager of pictures. A click on any picture hides the
 * pager, shows the list area and asks the list presenter for page 1. An item click asks the string
 * presenter for that item's text. The page field holds the last page requested, and showList uses
 * it to choose between building a fresh adapter and appending. Presenters are attached in initView
 * and detached in onDestroyView.
 */
package com.draratra.shoppingguide.page.index.shogakuin;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.page.index.shogakuin.adapter.PagerAdapterIntro;
import com.draratra.shoppingguide.page.index.shogakuin.adapter.ShogakuinAdapter;
import com.draratra.shoppingguide.page.index.shogakuin.contract.IntroContract;
import com.draratra.shoppingguide.page.index.shogakuin.contract.ShogakuinListContract;
import com.draratra.shoppingguide.page.index.shogakuin.contract.ShogakuinStringContract;
import com.draratra.shoppingguide.page.index.shogakuin.presenter.IntroPresenterImpl;
import com.draratra.shoppingguide.page.index.shogakuin.presenter.ListPresenterImpl;
import com.draratra.shoppingguide.page.index.shogakuin.presenter.StringPresenterImpl;
import com.dtk.lib_base.entity.IntroPicEntity;
import com.dtk.lib_base.entity.ShogakuinEntity;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import java.util.List;

/**
 * 首页 - 商学院：引导图，点击后进入列表（滑到底加载下一页，空页为止），点击条目显示其文案；加载失败显示失败，点击重新加载列表
 */
public class IndexShogakuinFragment extends BaseMvpFragment implements IntroContract.IntroView,
        ShogakuinListContract.ListView, ShogakuinStringContract.StringView {

    /**
     * 列表类型
     */
    private static final int LIST_TYPE = 1;

    private ViewPager introPager;
    private View listBase;
    private RecyclerView recyclerList;
    private TextView tvText;
    private LoadStatusView loadStatusView;
    private ShogakuinAdapter adapter;
    /**
     * Last page number passed to loadPage; showList reads it when a result arrives, so it must be
     * set before the request goes out, as loadPage does.
     */
    private int page;

    private IntroPresenterImpl introPresenter;
    private ListPresenterImpl listPresenter;
    private StringPresenterImpl stringPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_shogakuin;
    }

    @Override
    protected void initView(View view) {
        introPager = (ViewPager) view.findViewById(R.id.vp_shogakuin_intro);
        listBase = view.findViewById(R.id.linear_shogakuin_list_base);
        recyclerList = (RecyclerView) view.findViewById(R.id.recycler_shogakuin_list);
        tvText = (TextView) view.findViewById(R.id.tv_shogakuin_text);
        loadStatusView = (LoadStatusView) view.findViewById(R.id.load_status_view);
        // Retry always restarts from page 1, which makes the next showList build a new adapter
        // instead of appending to the old one.
        loadStatusView.setRetryClickListener(v -> loadPage(1));
        recyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));

        introPresenter = new IntroPresenterImpl();
        introPresenter.attachView(this);
        listPresenter = new ListPresenterImpl();
        listPresenter.attachView(this);
        stringPresenter = new StringPresenterImpl();
        stringPresenter.attachView(this);

        // Only the intro pictures load at start; the list is not requested until a picture is
        // clicked.
        introPresenter.loadIntroPics(getActivity());
    }

    @Override
    public void onDestroyView() {
        // Each presenter attached in initView is detached here, before the superclass handles the
        // destruction of the view.
        introPresenter.detachView();
        listPresenter.detachView();
        stringPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showIntroPics(List<IntroPicEntity> list) {
        PagerAdapterIntro adapter = new PagerAdapterIntro(getActivity(), list);
        // Every picture opens the list; the clicked position is not used.
        adapter.setClickListener((view, position) -> openList());
        introPager.setAdapter(adapter);
    }

    /**
     * 引导图之后进入列表
     */
    private void openList() {
        introPager.setVisibility(View.GONE);
        listBase.setVisibility(View.VISIBLE);
        loadPage(1);
    }

    private void loadPage(int page) {
        // Recorded before the request so that showList, which runs when the result arrives, knows
        // whether this was the first page.
        this.page = page;
        listPresenter.loadList(getActivity(), LIST_TYPE, page);
    }

    @Override
    public void showList(List<ShogakuinEntity> list) {
        // Page 1 builds a new adapter with its click and load-more listeners; later pages append
        // to the adapter built then. For example, after loadPage(2) a result of 10 items is added
        // below the existing rows.
        if (page == 1) {
            adapter = new ShogakuinAdapter(list);
            adapter.setOnItemClickListener((baseAdapter, view, position) ->
                    stringPresenter.loadText(getActivity(), LIST_TYPE, adapter.getItem(position).getId()));
            // The lambda reads page when load-more fires, not when it is set, so after page 2 has
            // loaded it asks for page 3.
            adapter.setOnLoadMoreListener(() -> loadPage(page + 1), recyclerList);
            recyclerList.setAdapter(adapter);
        } else {
            adapter.addData(list);
        }
        // An empty page ends paging with loadMoreEnd; a non-empty page completes the current
        // load-more so the next one can trigger. An empty first page therefore shows an empty list
        // with paging already ended.
        if (list.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void hideLoading() {
        loadStatusView.showSuccess();
    }

    @Override
    public void showError(Throwable throwable) {
        // This one handler serves all three view contracts, so a failure of any load hides the
        // item text and shows the failure state.
        tvText.setVisibility(View.GONE);
        loadStatusView.showError();
    }

    @Override
    public void showText(String text) {
        tvText.setText(text);
        // The text view stays hidden until a text arrives, and showError hides it again.
        tvText.setVisibility(View.VISIBLE);
    }
}
