/*
 * Lists the signed-in user's saved gift card numbers one page of ten at a time, with
 * pull-to-refresh, load-more at the bottom, and a long-press menu to copy or delete a card.
 * onCreate reads the user id from shared preferences. GetDataTask then queues a Volley request for
 * page pageNo, and when the JSON arrives it posts a mission to the main-looper handler. That
 * mission fills or extends giftDataList, rebuilds or notifies myGiftAdapter, and updates the
 * list's footer state. Deletes go through getcardDelete, which removes a row only after the server
 * reports success. All of these callbacks share pageNo, next, giftDataList and myGiftAdapter, so a
 * refresh resets pageNo before it starts a new task.
 */
package cn.lorvaria.miraclemuassist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.lorvaria.miraclemuassist.adapter.MyGiftAdapter;
import cn.lorvaria.miraclemuassist.data.GiftData;
import cn.lorvaria.miraclemuassist.util.AppManager;
import cn.lorvaria.miraclemuassist.util.MessageHandler;
import cn.lorvaria.miraclemuassist.util.NetAddress;
import cn.lorvaria.miraclemuassist.util.ToastUtils;
import cn.lorvaria.miraclemuassist.view.DropDownListView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class MyGiftActivity extends Activity {
    /**
     * 该Activity中使用的控件	全部声明在这里
     */
    private ImageView backBtn;
    /**
     * Custom list with a pull-down header and a bottom load-more footer. When it has header views,
     * item positions are offset from the data list.
     */
    private DropDownListView listView;
    private MyGiftAdapter myGiftAdapter;
    /**
     * Backing list for the adapter. A refresh that reports more pages replaces it; otherwise it is
     * changed in place. Whenever it is replaced or cleared for the last page, a new adapter is
     * built around it.
     */
    private List<GiftData> giftDataList;
    private ProgressBar progressBar;
    private RelativeLayout layout_noresult;
    /**
     * Long-press menu entries. Index 0 copies and index 1 deletes, matching the which checks in
     * the dialog listener.
     */
    private final String[] copyOrdelItem = {"复制", "删除"};
    private RequestQueue queue;
    /**
     * 其他需声明的全局变量在这里
     */
    private SharedPreferences preferences;
    private Handler messageHandler;
    /**
     * Stays -1 when preferences hold no uid, and the requests still send that value as it is.
     */
    private int uid = -1;                            //用户id
    /**
     * The next page to request, counted from 1. A refresh resets it to 1, and each non-empty page
     * that reports more data advances it by one.
     */
    private int pageNo = 1;                            //页码
    /**
     * Set from element 0 of each parsed response before the mission runs. It decides which branch
     * of the page handler applies.
     */
    private boolean next = false;//false:没有更多数据了。

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_gift_activity);
        preferences = this.getSharedPreferences("miraclemuassist", Context.MODE_PRIVATE);
        uid = preferences.getInt("uid", -1);
        // Built on the main looper, so messages sent to it are handled on the UI thread.
        messageHandler = new MessageHandler(Looper.getMainLooper());
        queue = MainApplication.queue;
        giftDataList = new ArrayList<>();
        findView();
        initView();
        // The first load runs as a pull-down, so it follows the replace path rather than the
        // append path.
        new GetDataTask(true).execute();
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * 获取控件对象
     */
    private void findView() {
        backBtn = (ImageView) findViewById(R.id.btn_back);
        listView = (DropDownListView) findViewById(R.id.mycard_gift_list_view);
        progressBar = (ProgressBar) findViewById(R.id.loading_tishi);
        layout_noresult = (RelativeLayout) findViewById(R.id.mycard_none_result_layout);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyGiftActivity.this.finish();
            }
        });
        //长按事件。复制礼包卡号，删除礼包卡号
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                final GiftData data;
                // Positions count header views, so with the pull-down header present, position 3
                // maps to giftDataList index 2. One is subtracted whatever the header count is.
                if (listView.getHeaderViewsCount() == 0) {
                    data = giftDataList.get(position);
                } else {
                    data = giftDataList.get(position - 1);
                }
                // data and position are final so the nested dialog listeners can still read them
                // after this method returns.
                AlertDialog ad = new AlertDialog.Builder(MyGiftActivity.this).setItems(copyOrdelItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {//复制
                            copyCardNo(data);
                        } else {//删除
                            // Deleting asks for a second confirmation, and only the positive
                            // button sends the request.
                            new AlertDialog.Builder(MyGiftActivity.this)
                                    .setIcon(R.drawable.float_icon)
                                    .setTitle("温馨提示")
                                    .setMessage("您确定要删除此礼包卡号?")
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    // Repeats the header adjustment, because position
                                                    // here is the raw list position captured at
                                                    // long-press time.
                                                    if (listView.getHeaderViewsCount() == 0) {
                                                        getcardDelete(data.getId(), position);
                                                    } else {
                                                        getcardDelete(data.getId(), position - 1);
                                                    }
                                                }
                                            })
                                    .setNegativeButton("取消",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                    .show();
                        }
                    }
                }).setInverseBackgroundForced(true).create();
                ad.show();
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });
        listView.setOnDropDownListener(new DropDownListView.OnDropDownListener() {
            @Override
            public void onDropDown() {
                // Resetting to 1 before the task runs makes the refresh request the first page. A
                // non-empty reply with more data then moves pageNo to 2.
                pageNo = 1;
                new GetDataTask(true).execute();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyGiftActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyGiftActivity");
        MobclickAgent.onResume(this);
    }

    @SuppressLint("NewApi")
    public void copyCardNo(GiftData data) {
        // android.content.ClipboardManager and ClipData arrived in API 11. Older versions only
        // have the text-only android.text.ClipboardManager used in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            ClipData cd = ClipData.newPlainText("cardNo", data.getCardNo());
            cm.setPrimaryClip(cd);
            Toast.makeText(this, "已复制到剪贴板", Toast.LENGTH_LONG).show();
        } else {
            android.text.ClipboardManager cm = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(data.getCardNo());
            Toast.makeText(this, "已复制到剪贴板", Toast.LENGTH_LONG).show();
        }
    }

    private void getcardDelete(int cardId, final int position) {
        // The query carries the user id and the card's server id as key-value pairs, and
        // NetAddress.cardDelete turns them into the request URL.
        String url = NetAddress.cardDelete(new String[][]{{"uid", String.valueOf(uid)},
                {"id", String.valueOf(cardId)}});
        // A GET with no body. The null is cast to JSONObject to pick the constructor that takes a
        // request object.
        JsonObjectRequest jrequest = new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The overload that takes a JSONObject reduces the reply to a success
                        // flag.
                        boolean status = NetAddress.cardDelete(response);
                        final String text;
                        if (status) {
                            text = "礼包卡号删除成功";
                            // The row is removed only after the server confirms, using the
                            // header-adjusted index captured when the dialog opened.
                            giftDataList.remove(position);
                            myGiftAdapter.notifyDataSetChanged();
                        } else {
                            text = "礼包卡号删除失败";
                        }
                        Message message = Message.obtain();
                        message.obj = new MessageHandler.HandlerMission() {
                            @Override
                            public void exec() {
                                Toast.makeText(MyGiftActivity.this, text, Toast.LENGTH_LONG).show();
                            }
                        };
                        messageHandler.sendMessage(message);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs only once all retries have failed. It shows a toast through the handler and
                // leaves the list unchanged.
                Message errorMessage = Message.obtain();
                errorMessage.obj = new MessageHandler.HandlerMission() {
                    @Override
                    public void exec() {
                        ToastUtils.show(MyGiftActivity.this, "没有攻略");
                    }
                };
                messageHandler.sendMessage(errorMessage);
            }
        }) {
            public RetryPolicy getRetryPolicy() {
                // In Volley's DefaultRetryPolicy argument order: a 2000 ms timeout, up to 10
                // retries, and the default multiplier of 1 so the timeout never grows. Worst case
                // is 11 attempts of 2 s, about 22 s, before the error listener runs.
                return new DefaultRetryPolicy(2000, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            }
        };
        // Lets Volley keep the response in its cache, keyed by the request URL.
        jrequest.setShouldCache(true);
        queue.add(jrequest);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * doInBackground only builds and queues a Volley request. The page is applied later in the
     * response listener, not from the task's return value.
     */
    private class GetDataTask extends AsyncTask<Void, Void, List<GiftData>> {

        /**
         * True for the first load and for pull-down refresh, which replace the list. False for
         * load-more, which appends to it.
         */
        private boolean isDropDown;

        public GetDataTask(boolean isDropDown) {
            this.isDropDown = isDropDown;
        }

        @Override
        protected List<GiftData> doInBackground(Void... params) {
            // Asks for page pageNo with 10 items. pageNo is read when the URL is built, so
            // changing it later does not affect a request already queued.
            String myCardURL = NetAddress.getMyCard(new String[][]{{"uid", String.valueOf(uid)},
                    {"page", pageNo + ""}, {"pagesize", "10"}});
            JsonObjectRequest jrequest = new JsonObjectRequest(Request.Method.GET, myCardURL, (JSONObject) null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Element 0 is the more-pages flag and element 1 is this page's
                            // GiftData list. The more-pages branch checks element 1 for null.
                            final Object[] object = NetAddress.getMyCardData(response);
                            next = (boolean) object[0];
                            Message message = Message.obtain();
                            message.obj = new MessageHandler.HandlerMission() {
                                @SuppressLint("SimpleDateFormat")
                                @Override
                                public void exec() {
                                    // Three outcomes. More pages with items refreshes or appends.
                                    // A next flag with no items shows the empty layout and stops
                                    // load-more. The last page replaces (refresh) or adds its items
                                    // and stops load-more.
                                    if (next) {
                                        if (object[1] != null && ((List<GiftData>) object[1]).size() > 0) {
                                            // Advanced only for a non-empty page. For example, a
                                            // refresh loads page 1 and leaves pageNo at 2 for the
                                            // next load-more.
                                            pageNo++;
                                            if (isDropDown) {
                                                listView.setDropDownStyle(true);
                                                listView.setOnBottomStyle(true);
                                                // The bottom listener is installed again on each
                                                // such refresh, and each tap starts an append task
                                                // for the current pageNo.
                                                listView.setOnBottomListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        new GetDataTask(false).execute();
                                                    }
                                                });
                                                layout_noresult.setVisibility(View.GONE);
                                                // The parsed list itself becomes the backing list,
                                                // and a new adapter wraps it so that later addAll
                                                // calls show up through notifyDataSetChanged.
                                                giftDataList = (List<GiftData>) object[1];
                                                myGiftAdapter = new MyGiftAdapter(MyGiftActivity.this, giftDataList, listView);
                                                listView.setAdapter(myGiftAdapter);
                                                SimpleDateFormat dateFormat = new SimpleDateFormat(
                                                        "MM-dd HH:mm:ss");
                                                listView.onDropDownComplete("更新于" + dateFormat.format(new Date()));
                                            } else {
                                                // Load-more appends to the list the current adapter
                                                // already holds, so notifying the adapter is enough.
                                                giftDataList.addAll((List<GiftData>) object[1]);
                                                myGiftAdapter.notifyDataSetChanged();
                                                listView.onBottomComplete();
                                            }
                                        } else {//没有更多数据了
                                            // Reached when a page comes back empty while more
                                            // pages were promised. The footer is closed and the
                                            // empty layout is shown, even if earlier pages are on
                                            // screen.
                                            listView.setHasMore(false);
                                            listView.onBottomComplete();
                                            layout_noresult.setVisibility(View.VISIBLE);
                                        }
                                    } else {//没有下一页了
                                        // On the last page the adapter is rebuilt instead of being
                                        // notified; a refresh replaces the list, load-more appends.
                                        if (isDropDown) {
                                            // Clearing first means a refresh that lands on the
                                            // last page shows only that page's items. The stamp
                                            // uses the month-day hours:minutes:seconds pattern.
                                            giftDataList.clear();
                                            layout_noresult.setVisibility(View.GONE);
                                            listView.onDropDownComplete("更新于" + new SimpleDateFormat(
                                                    "MM-dd HH:mm:ss").format(new Date()));
                                        }
                                        giftDataList.addAll((List<GiftData>) object[1]);
                                        myGiftAdapter = new MyGiftAdapter(MyGiftActivity.this, giftDataList, listView);
                                        listView.setAdapter(myGiftAdapter);
                                        listView.setHasMore(false);
                                        listView.onBottomComplete();
                                    }
                                    // Hides the loading spinner after every successful response,
                                    // whichever branch ran.
                                    progressBar.setVisibility(View.GONE);
                                }
                            };
                            messageHandler.sendMessage(message);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network failure after the retries only shows a toast. pageNo, the list and
                    // the footer state stay as they were.
                    Message errorMessage = Message.obtain();
                    errorMessage.obj = new MessageHandler.HandlerMission() {
                        @Override
                        public void exec() {
                            ToastUtils.show(MyGiftActivity.this, "请检查网络是否连接正常");
                        }
                    };
                    messageHandler.sendMessage(errorMessage);
                }
            }) {
                // Same 2000 ms timeout and 10 retries as the delete request.
                public RetryPolicy getRetryPolicy() {
                    return new DefaultRetryPolicy(2000, 10, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                }
            };
            jrequest.setShouldCache(true);
            queue.add(jrequest);
            // Returns the list as it stands when the request is queued, before any response
            // arrives.
            return giftDataList;
        }
    }
}
