/*
 * Shows the list of reading tasks and keeps it in step with the server through a presenter. Once
 * the phone-state permission is granted, the first onResume registers with ReadManager and loads
 * the config. showConf then starts the script download if needed and loads progress data, and
 * later resumes only reload the data. showData merges the short progress records into the config's
 * beans by position, moves status 1 items to the top and status 2 items to the bottom, and
 * refreshes the adapter, which shares readList. On destroy it unregisters and calls the global
 * read callback's onFinish.
 */
package com.garvetix.read.module.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.readdetail.ReadAdapter;
import app.readdetail.ReadListPresenter;
import app.readdetail.ReadListPresenterImpl;
import app.readdetail.ReadListView;
import app.module.read.ReadItemClickListener;
import app.module.read.ReadListCancelListener;
import app.reader.sdk.mvp.base.BasePresenter;
import app.reader.sdk.util.AppLog2;
import app.util.AppState;
import app.util.DeviceInfo;
import app.util.ReadManager;

import com.garvetix.read.bean.ReadBean;
import com.garvetix.read.bean.ReadBeanShort;
import com.garvetix.read.bean.ReadListBeanConf;
import com.garvetix.read.bean.ReadListDataBean;

import sdk.read.app.R;
import app.ui.base.PresenterActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReadListActivity extends PresenterActivity<ReadListPresenter> implements ReadListView {

    public RecyclerView recyclerView;

    public TextView cancelButton;

    public ReadAdapter adapter;

    /**
     * The adapter holds this same list, so showData clears and refills it in place instead of
     * replacing it.
     */
    public List<ReadBean> readList = new ArrayList<>();

    /**
     * Set by checkPermissions in initPresenter and by the dialog result; onResume gates all
     * loading on it.
     */
    public boolean permissionGranted;

    public TextView titleView;

    /**
     * Full beans from the last config; showData overlays progress data onto them by index.
     */
    public List<ReadBean> readBeans;

    /**
     * Stops repeated config reloads while the progress list and the config list differ in size.
     */
    public boolean confReloaded;

    public static List<ReadBean> getReadList(ReadListActivity that) {
        return that.readList;
    }

    public static BasePresenter getPresenter(ReadListActivity that) {
        return that.presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_list;
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public String getPageName() {
        return "page_read_list";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ReadManager.getInstance().unregister();
        // Notifies the shared callback only when one has been set.
        if (AppState.readCallback != null) {
            AppState.readCallback.onFinish();
        }
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        applyTheme(ContextCompat.getColor(this, R.color.color_read_title2));
        titleView = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.rv_read);
        cancelButton = findViewById(R.id.tv_cancel_button);
        cancelButton.setOnClickListener(new ReadListCancelListener(this));
        initRecycler();
        // Only checks here; the permission request itself waits for onResume.
        permissionGranted = checkPermissions();
    }

    public final void initRecycler() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new ReadAdapter(readList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ReadItemClickListener(this));
    }

    /**
     * Only READ_PHONE_STATE is requested; DeviceInfo is initialised once the dialog reports it
     * granted.
     */
    public String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE};

    public boolean checkPermissions() {
        boolean permissionGranted = true;
        // Below Android M, permissions are granted at install time, so the method returns true
        // there without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int[] grantResults = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                grantResults[i] = checkSelfPermission(permissions[i]);
            }
            permissionGranted = allPermissionsGranted(grantResults);
        }
        return permissionGranted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result is a cancelled request, not a grant.
        permissionGranted = grantResults.length > 0 && allPermissionsGranted(grantResults);
        if (permissionGranted) {
            DeviceInfo.getInstance().init(getApplicationContext());
        }
        // Asked again only while the system still shows the dialog (not after "don't ask again").
        else if (grantResults.length > 0 && shouldShowRequestPermissionRationale(permissions[0])) {
            // Asks again with the same request code, 102, that onResume uses.
            requestPermissions(permissions, 102);
        }
    }

    /**
     * Separates the first granted resume, which loads the config, from later ones, which only
     * reload the data.
     */
    public boolean firstResume = true;

    public boolean permissionRequested;

    @Override
    public void onResume() {
        super.onResume();
        if (permissionGranted) {
            if (firstResume) {
                firstResume = false;
                ReadManager.getInstance().register(this);
                presenter.loadConf();
            }
            else {
                presenter.loadData();
            }
        }
        // Once per screen, so the resume after the dialog does not ask again; a permission granted
        // since (in the settings) is asked for, and comes back granted.
        else if (!permissionRequested || checkPermissions()) {
            permissionRequested = true;
            requestPermissions(permissions, 102);
        }
    }

    /**
     * An empty array counts as granted, which is why onRequestPermissionsResult checks the length
     * first.
     */
    public boolean allPermissionsGranted(int[] grantResults) {
        boolean allPermissionsGranted = true;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                allPermissionsGranted = false;
                break;
            }
        }
        return allPermissionsGranted;
    }

    @Override
    public ReadListPresenter createPresenter() {
        return new ReadListPresenterImpl();
    }

    @Override
    public void showConf(ReadListBeanConf config) {
        // Unregisters as soon as the config arrives, so the registration made on the first resume
        // lasts only until then.
        ReadManager.getInstance().unregister();
        titleView.setText(config.title);

        this.readBeans = config.list;
        // With no beans, neither the script download nor the data load starts; a later data result
        // then triggers one config reload.
        if (readBeans == null || readBeans.isEmpty()) {
            return;
        }

        // The script URL comes from the first bean only and is downloaded until the static
        // AppState.jsDownloaded flag is set in showLoadResult.
        ReadBean readBean = readBeans.get(0);
        if (readBean != null) {
            if (!AppState.jsDownloaded) {
                AppLog2.debug("read", "initUI    downloadJS:" + System.currentTimeMillis());
                presenter.loadJs(readBean.js_url);
            }
        }

        // The data load starts without waiting for the script download to finish.
        presenter.loadData();
    }

    @Override
    public void showLoadResult(boolean result) {
        AppLog2.debug("read", "downJS    finish:" + System.currentTimeMillis());
        // A failed download leaves the flag false, so the next config that arrives tries the
        // download again.
        if (result) {
            AppState.jsDownloaded = true;
            Log.e("YQRead", "YQSdk js文件下载成功");
        } else {
            Log.e("YQRead", "YQSdk js文件下载出错");
        }
    }

    @Override
    public void showData(ReadListDataBean dataBean) {
        List<ReadBeanShort> list = dataBean.list;
        if (list == null) {
            return;
        }

        // A list that does not match the conf reloads the conf, once until they match again.
        if (readBeans == null || readBeans.size() != list.size()) {
            if (!confReloaded) {
                confReloaded = true;
                presenter.loadConf();
            }
            return;
        }
        // The sizes match again, so a later mismatch may reload the config once more.
        confReloaded = false;

        //布置数据
        List<ReadBean> combineList = new ArrayList<>(readBeans);
        for (int i = 0; i < list.size(); i++) {
            combineList.get(i).ad_click = list.get(i).ad_click;
            combineList.get(i).read_count = list.get(i).read_count;
            combineList.get(i).status = list.get(i).status;
            combineList.get(i).stay_time = list.get(i).stay_time;
            combineList.get(i).user_count = list.get(i).user_count;
        }

        List<ReadBean> upperList = new ArrayList<>();
        List<ReadBean> lowerList = new ArrayList<>();

        //按状态排序
        Iterator<ReadBean> iterator = combineList.iterator();
        while (iterator.hasNext()) {
            ReadBean item = iterator.next();
            // Clamps progress to the target: user_count 6 with read_count 5 becomes 5.
            if (item.user_count >= item.read_count) {
                item.user_count = item.read_count;
            }
            if (item.status == 1) {
                //上置
                iterator.remove();
                upperList.add(item);
            } else if (item.status == 2) {
                //下置
                iterator.remove();
                lowerList.add(item);
            }
            else {
                //正常的文章，而且阅读已经完成
                if (item.status == 0 && item.user_count >= item.read_count) {
                    item.user_count = item.read_count - 1;
                }
            }
        }

        // Top items come first in their original order, the remaining items keep their order, and
        // bottom items come last.
        combineList.addAll(0, upperList);
        combineList.addAll(lowerList);

        readList.clear();
        readList.addAll(combineList);
        adapter.refresh();
    }
}
