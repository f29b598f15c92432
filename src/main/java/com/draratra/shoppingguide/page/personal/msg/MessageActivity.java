/*
 * Shows the user's messages in a ListView. initData links the list to its empty-text view, then
 * requests the messages through an ApiClient built on HttpApi.DEFAULT_BASE_URL with only the
 * common parameters. On the main thread each MessageBean becomes one three-line string of title,
 * content and time for an ArrayAdapter. On failure the empty view's text is replaced by the error
 * string, and the error goes to the inherited showError.
 */
package com.draratra.shoppingguide.page.personal.msg;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.draratra.shoppingguide.R;
import com.draratra.shoppingguide.network.ApiClient;
import com.draratra.shoppingguide.page.personal.msg.bean.MessageBean;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.http.HttpApi;
import com.dtk.lib_net.util.RequestParamUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 消息页面
 * <p>
 * Opened by the home page for a logged-in user, with the stat route in the extra
 * {@code intentBean}; lists the user's messages from the server, or says that they failed to load.
 */
public class MessageActivity extends BaseMvpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void initData() {
        final ListView list = (ListView) findViewById(R.id.list_message);
        final TextView empty = (TextView) findViewById(R.id.tv_message_empty);
        // With the empty view set, the list shows it whenever the adapter is missing or has no
        // rows, so both an empty answer and a failure land on this TextView.
        list.setEmptyView(empty);
        ApiClient.create(HttpApi.DEFAULT_BASE_URL)
                .getMessages(RequestParamUtil.buildParams(new HashMap<>(), this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResult<List<MessageBean>>>bindToLife())
                .subscribe(result -> {
                    List<String> lines = new ArrayList<>();
                    for (MessageBean message : result.getData()) {
                        // For example, title "Hi", content "Sent" and time "10:00" become
                        // "Hi\nSent\n10:00", shown on three lines in a simple_list_item_1 row.
                        lines.add(message.getTitle() + "\n" + message.getContent() + "\n" + message.getTime());
                    }
                    list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
                }, error -> {
                    empty.setText(R.string.message_error);
                    showError(error);
                });
    }
}
