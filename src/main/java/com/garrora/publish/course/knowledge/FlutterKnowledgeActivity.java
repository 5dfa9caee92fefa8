/*
 * Hosts a Flutter knowledge page. It reads the big and small column ids from the launching intent
 * and gives them to a FlutterKnowledgeFragment placed in flContent. It also registers a callback
 * through which the Flutter side can read the same ids as JSON. An image event posted on the event
 * bus opens a preview of the images it lists. The back key is routed to a Flutter dialog whenever
 * the strategy asks to intercept it.
 */
package com.garrora.publish.course.knowledge;

import com.alibaba.android.arouter.facade.annotation.Route;

import androidx.fragment.app.FragmentTransaction;

import com.google.gson.reflect.TypeToken;
import com.garrora.book.matisse.Matisse;
import com.garrora.book.matisse.MimeType;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.event.FlutterImageEvent;
import com.garrora.publish.common.utils.Glide4Engine;
import com.garrora.publish.course.R;
import com.garrora.publish.flutter.FlutterSupport;
import com.garrora.publish.flutter.bridge.IKnowFlutterStrategy;
import com.garrora.publish.framework.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/course/FlutterKnowledgeActivity")
public class FlutterKnowledgeActivity extends BaseActivity {
    private String column_id;
    private String min_column_id;
    private String source;
    private IKnowFlutterStrategy knowFlutterStrategy;
    @Override
    protected int getLayout() {
        return R.layout.activity_knowledge;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        // Either extra may be absent, in which case null ids reach both the fragment and the JSON
        // callback.
        column_id=getIntent().getStringExtra("column_id");
        min_column_id=getIntent().getStringExtra("min_column_id");
        FlutterKnowledgeFragment knowledgefragment = FlutterKnowledgeFragment.instance(column_id, min_column_id);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.flContent, knowledgefragment);
        fragmentTransaction.commit();

        // The cast assumes strategy type 4 yields an IKnowFlutterStrategy; any other type would
        // throw ClassCastException here.
        knowFlutterStrategy = (IKnowFlutterStrategy) FlutterSupport.INSTANCE.initFlutterStrategy(4);
        // The lambda reads the fields each time it is called. For example, min_column_id "m" and
        // column_id "c" give {"min_column_id":"m","big_column_id":"c"}, in whatever key order the
        // HashMap produces.
        knowFlutterStrategy.setGetColumnInfoFunction(()->{
            Map<String,String>columnInfo=new HashMap<>();
            columnInfo.put("min_column_id",min_column_id);
            columnInfo.put("big_column_id",column_id);
            return GsonUtil.getInstance().objToJson(columnInfo);
        });
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlutterImageEvent flutterImageEvent) {
        try {
            // The event's url field is parsed as a JSON array of image URLs, not a single URL. Any
            // parse or preview failure is caught and only logged, so a bad payload shows nothing.
            ArrayList<String> contentList = GsonUtil.getInstance().fromJson(flutterImageEvent.url, new TypeToken<ArrayList<String>>() {
            }.getType());
            Matisse.from(FlutterKnowledgeActivity.this)
                    .choose(MimeType.ofImage())
                    .imageEngine(new Glide4Engine());
            Matisse.showPreView(FlutterKnowledgeActivity.this, contentList, "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // While the strategy reports interception, back does not close the activity. It fires
        // showKnowledgeDialog on knowledgeList with an empty argument, and the Flutter page
        // decides what happens next.
        if (knowFlutterStrategy.isInterceptBack()) {
            FlutterSupport.INSTANCE.fire("knowledgeList", "showKnowledgeDialog", "");
        } else {
            super.onBackPressed();
        }
    }
}
