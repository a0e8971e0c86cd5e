/*
 * Shows one topic with its paged comments and a comment box with an emoji panel. onCreate reads
 * the topic id and flags from the intent and sets up the list, the emoji fragment, and the touch
 * and scroll handlers. It then calls getBodyData, which loads the topic body and on success chains
 * into getComments(1). Comments arrive page by page: the scroll listener asks for the next page
 * when the last row is visible, and getComments stores the server's current and maximum page in
 * pageIndex and pageCount. replyId decides what a submitted comment answers; it starts as the
 * topic id, setReplyUser points it elsewhere and setReplyMain resets it.
 */
package com.cytavex.producer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytavex.producer.R;
import com.cytavex.producer.adapter.TopicDetailAdapter;
import com.cytavex.producer.bean.ResultEntity;
import com.cytavex.producer.bean.TopicListEntity;
import com.cytavex.producer.common.UserCenter;
import com.cytavex.producer.diloag.DialogTools;
import com.cytavex.producer.http.GroupHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.json.CommentJson;
import com.cytavex.producer.json.TopicDetailJson;
import com.cytavex.producer.tools.MyEmojiUtil;
import com.cytavex.producer.view.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.sqk.emojirelease.Emoji;
import com.sqk.emojirelease.FaceFragment;

import java.io.IOException;
import java.util.Arrays;

public class TopicDetailActivity extends BaseActivity implements FaceFragment.OnEmojiClickListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.recylerView)
    RecyclerView recylerView;
    @BindView(R.id.swipeRL)
    SwipeRefreshLayout swipeRL;
    @BindView(R.id.activity_topic_detail)
    LinearLayout activityTopicDetail;
    @BindView(R.id.face)
    ImageView face;
    @BindView(R.id.faceLayout)
    FrameLayout faceLayout;
    @BindView(R.id.mEtPhone)
    EditText mEtChat;
    @BindView(R.id.submitBt)
    Button submitBt;
    LinearLayoutManager layoutManager;
    TopicListEntity topic;
    private TopicDetailAdapter adapter = null;
    int topicId = 0;
    boolean isGuangchang = false;
    /**
     * pageCount and pageIndex both start at 1, so before any page loads, pageCount > pageIndex is
     * false and scrolling to the end requests nothing.
     */
    int pageCount = 1;
    int pageIndex = 1;
    /**
     * Id sent with a comment. It equals topicId when commenting on the topic itself, otherwise it
     * is the id passed to setReplyUser.
     */
    private int replyId;

    /**
     * Both launch variants send a visitor with no logged-in user to the login screen instead, and
     * this screen is not opened.
     */
    public static void launch(Context activity, int id) {
        if (UserCenter.getUser() == null) {
            LoginActivity.launch(activity);
            return;
        }
        Intent intent = new Intent(activity, TopicDetailActivity.class);
        intent.putExtra("topicId", id);
        activity.startActivity(intent);
    }

    public static void launch(Context activity, int id, boolean isGuangchang, TopicListEntity topic) {
        if (UserCenter.getUser() == null) {
            LoginActivity.launch(activity);
            return;
        }
        Intent intent = new Intent(activity, TopicDetailActivity.class);
        intent.putExtra("topicId", id);
        // The extra key is spelled "isGuangchant" both here and in onCreate, so the two must
        // change together.
        intent.putExtra("isGuangchant", isGuangchang);
        intent.putExtra("topic", topic);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        ButterKnife.bind(this);
        // Without a "topicId" extra the id falls back to 1.
        topicId = getIntent().getIntExtra("topicId", 1);
        isGuangchang = getIntent().getBooleanExtra("isGuangchant", false);
        topic = (TopicListEntity) getIntent().getSerializableExtra("topic");
        // Only the flag from the four-argument launch changes the title; the two-argument launch
        // keeps the layout's title.
        if (isGuangchang) {
            titleTv.setText("广场正文");
        }
        adapter = new TopicDetailAdapter(this, topic);
        recylerView.setLayoutManager(layoutManager = new LinearLayoutManager(this));
        recylerView.setAdapter(adapter);

        // The emoji fragment is attached once and its container starts hidden; the face button
        // toggles it.
        FaceFragment faceFragment = FaceFragment.Instance();
        getSupportFragmentManager().beginTransaction().add(R.id.faceLayout, faceFragment).commit();
        faceLayout.setVisibility(View.GONE);
        // Both touch listeners return false, so the touch still reaches the view's own handling.
        // Touching the input hides the emoji panel and brings up the keyboard, and touching the
        // list hides both.
        mEtChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                faceLayout.setVisibility(View.GONE);
                showSoftInputView();
                return false;
            }
        });
        recylerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                faceLayout.setVisibility(View.GONE);
                hideSoftInputView();
                return false;
            }
        });
        recylerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Positions refreshed by onScrolled and read when scrolling stops.
            int lastVisibleItem = 0;
            int firstVisibleItem = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change hides the keyboard and, through setReplyMain, drops a
                // pending reply to a user along with its typed text.
                hideSoftInputView();
                setReplyMain();
                // For example, with 20 rows, lastVisibleItem 19, pageCount 3 and pageIndex 1,
                // stopping the scroll loads page 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == adapter.getItemCount()) {
                    if (pageCount > pageIndex) {
                        // pageIndex moves only when the page has come (getComments sets it).
                        swipeRL.setRefreshing(true);
                        getComments(pageIndex + 1);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });

        swipeRL.setOnRefreshListener(this);
        replyId = topicId;
        getBodyData();
    }

    @OnClick({R.id.backIv, R.id.face, R.id.submitBt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.face:
                if (faceLayout.getVisibility() == View.GONE) {
                    faceLayout.setVisibility(View.VISIBLE);
                } else {
                    faceLayout.setVisibility(View.GONE);
                }
                hideSoftInputView();
                break;
            case R.id.submitBt:
                // Whitespace-only input is rejected before any request is made.
                if (TextUtils.isEmpty(mEtChat.getText().toString().trim())) {
                    ToastUtil.show("请输入评论内容");
                    return;
                }
                submit();
                break;
        }
    }

    /**
     * Re-renders the emoji codes in the input through MyEmojiUtil after each edit from the emoji
     * panel.
     */
    private void displayTextView() {
        try {
            MyEmojiUtil.handlerEmojiText(mEtChat, mEtChat.getText().toString(), this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes a whole bracketed emoji code when the text ends in ']'. For "hi[smile]" the last '['
     * is at index 2, so characters 2 to 9 are deleted and "hi" is left. Text ending in ']' with no
     * '[', and any other text, loses one character through a simulated delete key. The check looks
     * only at the end of the text, not at the cursor.
     */
    @Override
    public void onEmojiDelete() {
        String text = mEtChat.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            if (index == -1) {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                mEtChat.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
                return;
            }
            mEtChat.getText().delete(index, text.length());
            displayTextView();
            return;
        }
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        mEtChat.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        displayTextView();
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        // A selection start of -1 means there is no cursor, so the emoji code is appended.
        // Otherwise it is inserted at the cursor and the cursor moves just past it; inserting a
        // 7-character code at 3 puts the cursor at 10.
        int index = mEtChat.getSelectionStart();
        if (emoji != null) {
            Editable editable = mEtChat.getEditableText();
            if (index < 0) {
                editable.append(emoji.getContent());
            } else {
                editable.insert(index, emoji.getContent());
            }
        }
        displayTextView();
        mEtChat.setSelection(emoji.getContent().length() + index);
    }


    /**
     * 隐藏输入框
     */
    public void hideSoftInputView() {
        InputMethodManager manager = ((InputMethodManager) this
                .getSystemService(Activity.INPUT_METHOD_SERVICE));
        // Hiding is skipped when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN, and it
        // needs a focused view to supply the window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示输入框
     */
    public void showSoftInputView() {
        // Showing happens only when the mode is SOFT_INPUT_STATE_HIDDEN and some view has focus;
        // the keyboard is requested for the comment box.
        if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                ((InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE))
                        .showSoftInput(mEtChat, 0);
        }
    }

    /**
     * Pull-to-refresh resets paging and reloads the body and then the first comment page;
     * pageIndex is set again from the server's reply.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        getBodyData();
    }

    /**
     * The waiting dialog covers only the body request. The refresh spinner is stopped here on
     * errors, but on success it stays on until getComments finishes. A missing squareVO or master
     * leaves the header as it was while the comments still load.
     */
    public void getBodyData() {
        DialogTools.showWaitingDialog(this);
        GroupHttpMethod.getTopicDetail(topicId, new HttpCallback<TopicDetailJson>(new GsonParser<TopicDetailJson>(new TypeToken<TopicDetailJson>() {
        }.getType())) {
            @Override
            public void onResponse(TopicDetailJson result) {
                DialogTools.closeWaitingDialog();
                try {
                    if (result == null) {
                        swipeRL.setRefreshing(false);
                        ToastUtil.show("加载失败请稍后再试");
                    } else {
                        if (result.result.getStatus() == 0) {
                            if (result.squareVO != null && result.squareVO.master != null) {
                                adapter.setTopData(result.squareVO);
                            }
                            getComments(1);
                        } else {
                            swipeRL.setRefreshing(false);
                            ToastUtil.show(result.result.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    swipeRL.setRefreshing(false);
                    ToastUtil.show("系统异常");
                }

            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                DialogTools.closeWaitingDialog();
                swipeRL.setRefreshing(false);
                ToastUtil.show("上传失败请检查网络");
            }
        });
    }

    /**
     * Shows no waiting dialog and stops the refresh spinner on every outcome. A curPage below 2
     * replaces the list and later pages are appended, so reloading page 1 after a submit or
     * refresh discards earlier pages.
     */
    public void getComments(int page) {
        GroupHttpMethod.getTopicDetailComment(topicId, page, new HttpCallback<CommentJson>(new GsonParser<CommentJson>(new TypeToken<CommentJson>() {
        }.getType())) {
            @Override
            public void onResponse(CommentJson result) {
                swipeRL.setRefreshing(false);
                try {
                    if (result == null || result.result == null) {
                        ToastUtil.show("评论刷新失败");
                    } else {
                        if (result.result.getStatus() == 0) {
                            // Paging state comes from the server, so the scroll listener's next
                            // request is for curPage + 1.
                            pageCount = result.pageBean.maxPage;
                            pageIndex = result.pageBean.curPage;
                            if (pageIndex < 2) {
                                adapter.setData(Arrays.asList(result.pageBean.items));
                            } else {
                                adapter.addData(Arrays.asList(result.pageBean.items));
                            }
                        } else {
                            ToastUtil.show(result.result.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show("系统异常");
                }

            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                swipeRL.setRefreshing(false);
                ToastUtil.show("上传失败请检查网络");
            }
        });
    }

    /**
     * Does nothing when already replying to the topic, so typed text survives a scroll unless a
     * reply to a user was pending.
     */
    public void setReplyMain() {
        if (replyId != topicId) {
            replyId = topicId;
            mEtChat.setText("");
            mEtChat.setHint("写评论...");
        }
    }

    /**
     * Points the next comment at the given id, clears the box and shows "@" plus the name as the
     * hint.
     */
    public void setReplyUser(int replyId, String name) {
        this.replyId = replyId;
        mEtChat.setText("");
        mEtChat.setHint("@" + name);
        showSoftInputView();
    }

    /**
     * Sends the trimmed text with replyId and the current user id. On status 0 it clears the box,
     * hides the keyboard and reloads page 1. replyId is not reset here, so the next comment goes
     * to the same target until setReplyMain runs.
     */
    public void submit() {
        DialogTools.showWaitingDialog(this);
        GroupHttpMethod.submitComment(replyId, UserCenter.getUserId(), mEtChat.getText().toString().trim(), new HttpCallback<ResultEntity>(new GsonParser<ResultEntity>(new TypeToken<ResultEntity>() {
        }.getType())) {
            @Override
            public void onResponse(ResultEntity result) {
                DialogTools.closeWaitingDialog();
                try {
                    if (result == null) {
                        ToastUtil.show("评论提交失败，请稍后再试");
                    } else {
                        if (0 == result.getStatus()) {
                            mEtChat.setText("");
                            hideSoftInputView();
                            ToastUtil.show("评论提交成功");
                            getComments(1);
                        } else {
                            ToastUtil.show(result.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show("系统异常");
                }
            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                DialogTools.closeWaitingDialog();
                ToastUtil.show("评论失败，请检查网络");
            }
        });
    }
}
