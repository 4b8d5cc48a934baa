/*
 * Pop-up style option list for filtering service points: a list with pulling turned off that shows
 * one of four option sets (areas, service point types, service contents, a second area set). Each
 * set starts with an "all" entry whose id is "0". The sets are built once in the static block.
 * showList copies the chosen set into mList and rebinds the adapter, and a row click passes that
 * item's id and name to the registered listener.
 */
package com.torvalin.service.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.torvalin.service.R;
import com.torvalin.service.adapter.TorvalinSmCardQueryParamAdapter;
import com.torvalin.service.model.HomeSubItem;
import com.torvalin.service.view.swipe.SwipeRefreshListView;

import java.util.ArrayList;

/**
 * 卡号查询结果界面,本界面是用于点击服务地址时弹出的一个仿Popwindow功能
 */
public class SmcardServiceAddrQueryView extends LinearLayout implements AdapterView.OnItemClickListener {
    private Context mContext;
    private SwipeRefreshListView mListView;
    private TorvalinSmCardQueryParamAdapter mAdapter;
    private ArrayList<HomeSubItem> mList = new ArrayList<HomeSubItem>();
    /**
     * These static lists are built once in the static block below and shared by every instance.
     * showList copies their items into mList.
     */
    private static ArrayList<HomeSubItem> areaList = new ArrayList<HomeSubItem>();
    private static ArrayList<HomeSubItem> typeList = new ArrayList<HomeSubItem>();
    private static ArrayList<HomeSubItem> contentsList = new ArrayList<HomeSubItem>();
    private static ArrayList<HomeSubItem> zjjsareaList = new ArrayList<HomeSubItem>();

    private static String[] areas = {
            "南湖区","秀洲区","嘉善县","海盐县","海宁市","桐乡市","平湖市"
    };

    private static String[] types = {//1,自有服务网点  2,代理服务网点
            "自有服务网点","代理服务网点"
    };

    private static String[] contents = {
            "制卡","充值"
    };

    private static String[] zjjs_areas = {
            "嘉兴市","海宁市","桐乡市","海盐县","平湖市","嘉善县"
    };

    /**
     * Values accepted by showList; any other value leaves the list empty.
     */
    public static final int AREA = 0;
    public static final int TYPE = 1;
    public static final int CONTENT = 2;//制卡,充值
    public static final int ZJJS_AREA = 100;

    static {
        // The same "全部区域" object is added to both areaList and zjjsareaList, so the two sets share
        // it.
        HomeSubItem item = new HomeSubItem();
        item.name= "全部区域";
        item.id = "0";
        areaList.add(item);
        zjjsareaList.add(item);

        item = new HomeSubItem();
        item.name= "全部类型";
        item.id = "0";
        typeList.add(item);

        item = new HomeSubItem();
        item.name= "全部";
        item.id = "0";
        contentsList.add(item);

        // Ids follow position from 1, so "南湖区" at index 0 gets "1" and "平湖市" at index 6 gets "7".
        int len = areas.length;//0-6
        for (int i = 0; i < len; i++){
            item = new HomeSubItem();
            item.name = areas[i];
            item.id = (i + 1)+"";
            areaList.add(item);
        }

        len = types.length;
        for (int i = 0; i < len; i++){
            item = new HomeSubItem();
            item.name = types[i];
            item.id = (i + 1)+"";
            typeList.add(item);
        }

        len = contents.length;
        for (int i = 0; i < len; i++){
            item = new HomeSubItem();
            item.name = contents[i];
            // Content ids do not follow position: the first entry gets "14" and the second gets
            // "2".
            if (i == 0){
                //制卡
                item.id = "14";
            }else{
                //充值
                item.id = "2";
            }
            contentsList.add(item);
        }


        // These ids are also positional, so "海宁市" is "2" here but "5" in areaList.
        len = zjjs_areas.length;
        for (int i = 0; i < len; i++){
            item = new HomeSubItem();
            item.name = zjjs_areas[i];
            item.id = (i + 1)+"";
            zjjsareaList.add(item);
        }
    }

    /**
     * 代码中 构造 视图
     *
     * @param context
     */
    public SmcardServiceAddrQueryView(Context context) {
        super(context);

        this.mContext = context;

        init(context);
        bindListener();
        initAdapter();
    }

    private void bindListener() {
        mListView.setOnItemClickListener(this);
    }

    private void init(Context context) {
        inflate(context, R.layout._jx_torvalin_smcard_service_addr_query_params_view, this);

        mListView = findViewById(R.id.torvalin_smcard_service_addr_params_listview);
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(false);
    }

    private void initAdapter() {
        mAdapter = new TorvalinSmCardQueryParamAdapter(mContext);
        mAdapter.setList(mList);

        mListView.setAdapter(mAdapter);
    }

    /**
     *
     * @param listType
     * SmcardServiceAddrQueryView.AREA
     * SmcardServiceAddrQueryView.TYPE
     * SmcardServiceAddrQueryView.CONTENT
     * SmcardServiceAddrQueryView.ZJJS_AREA
     */
    public void showList(int listType) {
        // Clearing first means each call replaces the shown set instead of adding to it. The added
        // items are the static objects themselves, so changing one changes it for every instance.
        mList.clear();

        if (listType == AREA){
            mList.addAll(areaList);
        }else if (listType == TYPE){
            mList.addAll(typeList);
        }else if (listType == CONTENT){
            mList.addAll(contentsList);
        } else if (listType == ZJJS_AREA){
            mList.addAll(zjjsareaList);
        }

        // A new adapter is built around mList on every call instead of the old one being reused.
        initAdapter();
    }

    /**
     * Holds a single callback that each setOnItemClickListener call replaces. While it is null,
     * clicks are ignored.
     */
    private OnItemClickListener listener;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //注意减一
        if (mList.size() >= position) {
            // Position 1 maps to mList index 0. The size check keeps position - 1 below the list
            // size for positions of 1 or more.
            final HomeSubItem item = mList.get(position - 1);

            if (item == null)
                return;
            if (listener != null) {
                listener.onclick(item.id, item.name);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * XML中构造
     *
     * @param context
     * @param attrs
     */
    public SmcardServiceAddrQueryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;
        init(context);
        bindListener();
        initAdapter();
    }

    /**
     * Called with the clicked item's id and name, for example "0" and "全部类型" for the first type
     * row.
     */
    public interface OnItemClickListener {
        /**
         *
         * @param id 点击项的ID
         * @param name 点击项对应的名称
         */
        public void onclick(String id, String name);
    }
}
