/*
 * A test screen for the audio player. It builds a fixed list of twelve entries, gives the eleven
 * playable ones to BkExoAuManager as a playlist, and shows all twelve in a RecyclerView. Tapping a
 * playable row selects that track, and the speed button on the control view opens a dialog that
 * changes playback speed. onViewCreate fixes the setup order, because the playlist, the adapter
 * and the manager all read testBeanLis and the views found in initView. onDestroy releases the
 * player and the dialog.
 */
package com.garrora.publish.video.exo;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.video.exo.adapter.ExoAudioTestAdapter;
import com.garrora.publish.video.exo.audio.BkExoAuManager;
import com.garrora.publish.video.exo.bean.BkAudioTestBean;
import com.garrora.publish.video.exo.bean.BookAuSpeedBean;
import com.garrora.publish.video.exo.control.BookAuControlVerticalView;
import com.garrora.publish.video.exo.core.BKVpPlaybackException;
import com.garrora.publish.video.exo.dialog.BookAuSpeedSelectDialog;
import com.garrora.publish.video.exo.listener.BookAuControlExternalListener;

import java.util.ArrayList;
import java.util.List;

/**
 * onClick only forwards the click to SensorsDataAutoTrackHelper; all real interaction goes through
 * the adapter and control-view listeners.
 */
public class ExoAudioTestActivity extends BaseActivity implements View.OnClickListener {


    private RecyclerView mRecyclerView;
    private BookAuControlVerticalView controlVerticalView;

    /**
     * Created in initAudioManager, then released and set to null in onDestroy.
     */
    private BkExoAuManager exoAuManager;

    /**
     * Type 0 entries are playable. The last entry has type -1 and no url, so it is shown in the
     * list but never sent to the player.
     */
    private List<BkAudioTestBean> testBeanLis;
    private ExoAudioTestAdapter testAdapter;

    /**
     * Built on the first speed tap and reused after that, so the listener is bound only once.
     */
    private BookAuSpeedSelectDialog auSpeedSelectDialog;

    @Override
    protected int getLayout() {
        return R.layout.exo_activity_test_audio2;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        // initRData must run before initAudioManager and initRecyclerView, which both read
        // testBeanLis. initView must run before the two methods that use controlVerticalView.
        initView();
        initRData();
        initAudioManager();
        initControlVerticalView();
        initRecyclerView();
    }

    private void initView() {
        controlVerticalView = findViewById(R.id.exi_test_vertical_view);
        mRecyclerView = findViewById(R.id.exo_test_vertical_recycler);
    }

    private void initAudioManager() {
        exoAuManager = new BkExoAuManager(this);
        exoAuManager.setControlView(controlVerticalView);
        exoAuManager.setDebugTvShowData(true);
        // The playlist holds only the type 0 urls, in list order. Because the single non-playable
        // entry is last, list rows 0 to 10 match playlist indexes 0 to 10.
        exoAuManager.prepare(initData(), true);
    }

    private void initControlVerticalView() {
        if (controlVerticalView != null) {
            // Only the speed click does anything here; the 4G prompt, track changes, progress and
            // error callbacks have no effect on this screen.
            controlVerticalView.setBookAuControlClickListener(new BookAuControlExternalListener() {
                @Override
                public void viewSpeedClick() {
                    showAuSpeedSelectDialog();
                }

                @Override
                public void onClickViewNeedAgree4G() {

                }

                @Override
                public void updateMediaItemTransition(int newMediaItemIndex, boolean isFirstMediaItem, boolean isLastMediaItem) {

                }

                @Override
                public void updateMediaItemPositionDiscontinuity(int oldMediaItemIndex, long oldMediaPosition, int newMediaItemIndex, long newMediaPosition) {

                }

                @Override
                public void onProgressUpdate(long currentPosition, long bufferedPosition, long duration) {

                }

                @Override
                public void onPlayError(BKVpPlaybackException playbackException) {

                }
            });
        }
    }

    private void initRecyclerView() {
        if (mRecyclerView != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            // The adapter gets the same list instance that initData filtered, so row positions
            // line up with the player's playlist.
            testAdapter = new ExoAudioTestAdapter(testBeanLis);
            mRecyclerView.setAdapter(testAdapter);

            testAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //0 普通音频
                    if (testAdapter != null) {
                        // Only view type 0 rows react; tapping the trailing type -1 row does
                        // nothing. The row position is used directly as the playlist index, so
                        // tapping row 3 selects the fourth url.
                        if (adapter.getItemViewType(position) == 0) {
                            testAdapter.setSelectItemPosition(position);
                            if (exoAuManager != null) {
                                exoAuManager.selectMediaItem(position);
                            }
                        }
                    }
                }
            });
        }

    }


    @Override
    public void onClick(View v) {
        // Reports the view click to the auto-tracking helper and does nothing else.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void initRData() {
        testBeanLis = new ArrayList<>();
        BkAudioTestBean auAdapterBean1 = new BkAudioTestBean();
        auAdapterBean1.audioUrl = "https://media.example/audio/sample-course-audio-1.mp3";
        auAdapterBean1.name = "我是第一个";
        auAdapterBean1.type = 0;

        BkAudioTestBean auAdapterBean2 = new BkAudioTestBean();
        auAdapterBean2.audioUrl = "https://ting6.yymp3.net:82/new27/zhangkeer4/3.mp3";
        auAdapterBean2.name = "我是第2个";
        auAdapterBean2.type = 0;

        BkAudioTestBean auAdapterBean3 = new BkAudioTestBean();
        auAdapterBean3.audioUrl = "https://ting6.yymp3.net:82/new18/murongxx2/5.mp3";
        auAdapterBean3.name = "我是第3个";
        auAdapterBean3.type = 0;

        BkAudioTestBean auAdapterBean4 = new BkAudioTestBean();
        auAdapterBean4.audioUrl = "https://ting6.yymp3.net:82/new17/siqingaoli4/10.mp3";
        auAdapterBean4.name = "我是第4个";
        auAdapterBean4.type = 0;


        BkAudioTestBean auAdapterBean5 = new BkAudioTestBean();
        auAdapterBean5.audioUrl = "https://ting6.yymp3.net:82/yymp3/02old/10541a/adu/005.mp3";
        auAdapterBean5.name = "我是第5个";
        auAdapterBean5.type = 0;


        BkAudioTestBean auAdapterBean6 = new BkAudioTestBean();
        auAdapterBean6.audioUrl = "https://ting6.yymp3.net:82/new26/kuaizixd2/4.mp3";
        auAdapterBean6.name = "我是第6个";
        auAdapterBean6.type = 0;

        BkAudioTestBean auAdapterBean7 = new BkAudioTestBean();
        auAdapterBean7.audioUrl = "https://ting6.yymp3.net:82/new16/huangxiaohu4/2.mp3";
        auAdapterBean7.name = "我是第7个";
        auAdapterBean7.type = 0;

        BkAudioTestBean auAdapterBean8 = new BkAudioTestBean();
        auAdapterBean8.audioUrl = "https://ting6.yymp3.net:82/new21/wangzhengliang5/12.mp3";
        auAdapterBean8.name = "我是第8个";
        auAdapterBean8.type = 0;

        BkAudioTestBean auAdapterBean9 = new BkAudioTestBean();
        auAdapterBean9.audioUrl = "https://ting6.yymp3.net:82/new27/nzbz/2.mp3";
        auAdapterBean9.name = "我是第9个";
        auAdapterBean9.type = 0;

        BkAudioTestBean auAdapterBean10 = new BkAudioTestBean();
        auAdapterBean10.audioUrl = "https://ting6.yymp3.net:82/yymp3/02old/10541a/adu1/09.mp3";
        auAdapterBean10.name = "我是第10个";
        auAdapterBean10.type = 0;


        BkAudioTestBean auAdapterBean11 = new BkAudioTestBean();
        auAdapterBean11.audioUrl = "https://ting6.yymp3.net:82/yymp3/02old/10541a/adu1/01.mp3";
        auAdapterBean11.name = "我是第11个";
        auAdapterBean11.type = 0;

        BkAudioTestBean auAdapterBean12 = new BkAudioTestBean();
        // Has no url or name; type -1 keeps it out of the playlist built by initData and out of
        // item selection.
        auAdapterBean12.type = -1;

        testBeanLis.add(auAdapterBean1);
        testBeanLis.add(auAdapterBean2);
        testBeanLis.add(auAdapterBean3);
        testBeanLis.add(auAdapterBean4);
        testBeanLis.add(auAdapterBean5);
        testBeanLis.add(auAdapterBean6);
        testBeanLis.add(auAdapterBean7);
        testBeanLis.add(auAdapterBean8);
        testBeanLis.add(auAdapterBean9);
        testBeanLis.add(auAdapterBean10);
        testBeanLis.add(auAdapterBean11);
        // Appended last on purpose, so removing it from the playlist does not shift the indexes of
        // the playable rows.
        testBeanLis.add(auAdapterBean12);
    }


    private List<String> initData() {
        List<String> listAudioUrl = new ArrayList<String>();
        for (BkAudioTestBean bkAudioTestBean : testBeanLis) {
            // Null beans and non-zero types are skipped; for example, twelve entries with one type
            // -1 give eleven urls.
            if (bkAudioTestBean != null && bkAudioTestBean.type == 0) {
                listAudioUrl.add(bkAudioTestBean.audioUrl);
            }
        }
        return listAudioUrl;
    }

    private void showAuSpeedSelectDialog() {
        if (auSpeedSelectDialog == null) {
            auSpeedSelectDialog = new BookAuSpeedSelectDialog(ExoAudioTestActivity.this);
            auSpeedSelectDialog.setCanceledOnTouchOutsideAndKeyBack(true, true);
            auSpeedSelectDialog.setBookAuSpeedSelectDialogListener(new BookAuSpeedSelectDialog.BookAuSpeedSelectDialogListener() {
                @Override
                public void onItemClick(BookAuSpeedBean bookAuSpeedBean, Dialog dialog) {
                    // A null bean only closes the dialog and leaves the speed unchanged.
                    if (bookAuSpeedBean != null) {
                        if (exoAuManager != null) {
                            exoAuManager.setPlaybackParameters(bookAuSpeedBean);
                        }
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onCancelClick(Dialog dialog) {

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        }
        auSpeedSelectDialog.show();
    }

    @Override
    protected void onDestroy() {
        // The player is released first. Setting the fields to null makes the null checks in the
        // item and speed listeners skip the released objects if a callback arrives late.
        if (exoAuManager != null) {
            exoAuManager.release();
            exoAuManager = null;
        }
        if (auSpeedSelectDialog != null) {
            auSpeedSelectDialog.release();
            auSpeedSelectDialog = null;
        }
        super.onDestroy();
    }
}
