/*
 * Gives every screen a fixed onCreate sequence of overridable hooks, action tracking and an
 * optional broadcast receiver. onCreate inflates the layout, sets up data, binds the toolbar,
 * registers the receiver, then sets up views, listeners and the presenter, in that order. Action
 * records build up in events, and each onPause hands the whole list with the page name to
 * ActionReporter. onDestroy cancels every RequestSender in callbacks and unregisters the receiver.
 */
package app.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.R;
import app.api.data.event.ActionReporter;
import app.api.data.event.TaskItem;
import app.api.net.RequestSender;
import app.api.ui.base.ActionReceiver;
import app.api.util.StringUtils;
import app.reader.sdk.mvp.base.BaseView;

import lib.ui.theme.ThemeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * baseActivity
 */

public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Requests owned by this page; subclasses add to it and onDestroy cancels each one.
     */
    public List<RequestSender> callbacks = new ArrayList<RequestSender>();
    /**
     * Records appended by recordAction and recordEvent; the same list is passed to ActionReporter
     * on every pause.
     */
    public List<TaskItem> events = new ArrayList<TaskItem>();

    public IntentFilter intentFilter = new IntentFilter();
    public BroadcastReceiver receiver = new ActionReceiver(this);
    /**
     * Stays null when the layout has no view with id toolbar.
     */
    public Toolbar toolbar;

    /**
     * 初始化前配置和准备
     */
    public void preInit(){


    }

    /**
     * @return布局id
     */
    public abstract int getLayoutId();

    /**
     * 获取页面名称
     * @return
     */
    public String getPageName(){
        // With this empty default, recordAction drops every record, so a page must override it to
        // be tracked.
        return "";
    }


    /**
     * 页面是否需要对行为埋点，子类可复写,默认为true.如果返回false则该页面的行为不会被收集
     */
    public boolean shouldTrackEvents(){
        return true;
    }


    /**
     * @return本页面要响应的所有动作集合。
     */
    public List<String> getActions() {
        // Null or an empty list means no receiver is registered for the page.
        return null;
    }


    public void recordAction(String action) {
        // Both the tracking flag and a non-empty page name are required here; recordEvent checks
        // neither.
        if (!shouldTrackEvents()) {
            return;
        }

        if (StringUtils.isEmpty(getPageName())) {
            // 没有页面名称，直接丢弃。
            return;
        }

        TaskItem taskItem = new TaskItem();
        taskItem.action = action;
        taskItem.time = System.currentTimeMillis();
        events.add(taskItem);
    }


    /**
     * 初始化外部intent到页面的数据，在bindToolbar前
     * @param savedInstanceState
     */
    public void initData(Bundle savedInstanceState) {

    }

    public void configureToolbar(Toolbar toolbar) {
        getSupportActionBar();
    }

    /**
     * @return 本页面是否使用Toolbar,子类可复写，默认返回true
     */
    public boolean shouldShowToolbar(){return true;}


    public ActionBar createActionBar(Toolbar toolbar) {
        //当要求使用toolbar时，将toolbar设置为actionbar
        setSupportActionBar(toolbar);
        return getSupportActionBar();
    }

    public void applyTheme(int color){
        ThemeHelper.apply(this , color , false);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preInit();
        setContentView(getLayoutId());
        initData(savedInstanceState);
        bindToolbar();
        // A hidden toolbar is still installed as the action bar; only its visibility changes.
        if(!shouldShowToolbar()){
            if (toolbar != null) {
                toolbar.setVisibility(View.GONE);
            }
        }

        registerActions();
        initViews();
        setupListeners();
        initPresenter();
    }

    /**
     * 初始化presenter
     */
    public void initPresenter() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (callbacks != null) {
            // Each cancel has its own try, so one failing request does not stop the others from
            // being cancelled.
            for (RequestSender task : callbacks) {
                try {
                    task.cancel();
                } catch (Throwable t) {

                }
            }
        }
        unregisterActions();
    }

    @Override
    public void onPause() {
        // The pause record is appended before reporting, so when tracking applies the reported
        // list ends with it; when it does not, the list is still reported.
        super.onPause();

        // 上报事件
        String pageName = getPageName();
        // 追加一个离开的动作数据
        recordAction("action_pause");
        // 上报
        ActionReporter.getInstance().report(pageName, events);
    }

    @Override
    public void onResume() {
        super.onResume();
        recordAction("action_resume");

    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }


    public void recordEvent(String action, Map<String, String> extra) {
        TaskItem taskItem = new TaskItem();
        taskItem.action = action;
        taskItem.time = System.currentTimeMillis();
        taskItem.extras = extra;
        events.add(taskItem);
    }



    /**
     * 处理{@link ActionReceiver}收到的广播
     * @param intent
     * @see ActionReceiver
     */
    public void handleBroadcast(Context context, Intent intent) {

    }

    public final boolean hasActions() {
        List<String> actions = getActions();
        return (actions != null && actions.size() > 0);
    }

    public final void bindToolbar() {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            // createActionBar runs first, so configureToolbar sees the toolbar already set as the
            // support action bar.
            createActionBar(toolbar);
            configureToolbar(toolbar);

        }
    }

    /**
     * 初始化view
     */
    public void initViews() {

    }

    /**
     * 设置事件监听器
     */
    public void setupListeners() {

    }

    /**
     * 注册本页面要响应的交互事件
     */
    public final void registerActions() {
        List<String> actions = getActions();
        // getActions is called again inside hasActions, so an override should return the same list
        // each time.
        if (!hasActions()) {
            return;
        }

        for (int i = 0; i < actions.size(); i++) {
            intentFilter.addAction(actions.get(i));
        }
        registerReceiver(receiver, intentFilter);
    }

    /**
     * 取消注册本页面要响应的交互事件
     */
    public final void unregisterActions() {
        // Unregisters only when actions exist and the receiver is still set; an exception from
        // unregisterReceiver is ignored, and nulling the receiver after success makes a second
        // call skip this.
        if (hasActions()) {
            if (receiver != null) {
                try {
                    unregisterReceiver(receiver);
                    receiver = null;
                } catch (Exception e) {
                    //ignore
                }
            }
        }
        // The filter is cleared even when nothing was registered, so registerActions cannot run
        // after this.
        intentFilter = null;
    }

}
