/*
 * Binds article records to feed cards in a RecyclerView, showing the author, the HTML-stripped
 * text, the time, the counters and a single- or multi-image or video grid. The field pageType
 * decides which controls each card shows: follow, delete, manage or the counters. Clicks either
 * open other activities directly or go to listener callbacks supplied by the hosting screen. For
 * like and collect, a caller invokes toggleInteraction after its own request. That method changes
 * the bound record and sends a view-id payload, so bindPartial repaints only the affected counter
 * instead of rebinding the whole card.
 */
package com.galbevex.thd.ui.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.config.AppConstants;
import com.galbevex.thd.mvp.bean.FindBean;
import com.galbevex.thd.ui.find.detail.ImgTextDetailActivity;
import com.galbevex.thd.ui.find.detail.VideoDetailActivity;
import com.galbevex.thd.ui.find.findhome.FindHomeActivity;
import com.galbevex.thd.ui.place.detail.PlaceDetailActivity;
import com.galbevex.thd.ui.publish.PublishActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DateUtils;
import com.galbevex.thd.utils.DebouncedClickListener;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.ShareUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomTextView;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adapter for displaying article items in find screen
 */
public class FindChildAdapter extends BaseAdapter<FindBean> {
    /**
     * Every binding, click handler and partial update reads its record from this list by adapter
     * position, so it must stay in step with what the base adapter displays.
     */
    private List<FindBean> items; // Articles list
    private Context context;
    private OnAttentionListener attentionListener;
    private OnDeleteListener deleteListener;
    private OnInteractListener interactListener;
    private List<String> selectedTags = new ArrayList<>();
    private String tag2;
    /**
     * Page mode read throughout convert: 0 and 4 allow the follow button, 1 allows the delete
     * button, 2 and 3 hide the counters and allow the manage button, and 2 also shows the review
     * remark.
     */
    private int pageType = 0;
    /**
     * Compared with each record's userId, so when a screen sets this, that user's own posts never
     * get a follow button.
     */
    private int viewedUserId = 0; // User id for which the follow button is hidden
    private int clickedPosition; // Position of clicked item

    /**
     * Keeps the list and listeners for later bindings; the interaction listener is not taken here
     * and stays null until setOnItemClickListener is called.
     */
    public FindChildAdapter(Context context, List<FindBean> list,
                            OnDeleteListener deleteListener, OnAttentionListener attentionListener) {
        super(list, R.layout.item_find);
        this.items = list;
        this.context = context;
        this.deleteListener = deleteListener;
        this.attentionListener = attentionListener;
    }

    /**
     * Rebinds every part of the card from the record at position, resetting each optional view in
     * both branches so a recycled card does not keep the previous record's state.
     */
    @Override
    protected void convert(BaseViewHolder holder, int position) {
        // User avatar
        holder.loadImageWithPlaceholder(R.id.tour_userimg, items.get(position).headImg, R.drawable.default_user_head);

        // User avatar click listener
        holder.setChildOnClickListener(R.id.tour_userimg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing by ptype: 1 behaves like tapping the card itself, 2 opens the store, and
                // 3 opens the author's home page; any other value does nothing.
                if (items.get(position).ptype == 1) {
                    holder.findView(R.id.tour_cardview).callOnClick();

                } else if (items.get(position).ptype == 2) {
                    // Navigate to store detail
                    Intent intent = new Intent(context, PlaceDetailActivity.class);
                    // The store id is sent as a String extra by concatenating it with an empty
                    // string, so the receiving activity must read it as a String.
                    intent.putExtra("storeId", "" + items.get(position).storeId);
                    context.startActivity(intent);

                } else if (items.get(position).ptype == 3) {
                    // For the signed-in user's own post, no extras are sent and the home screen is
                    // opened through the login-checking helper.
                    if (items.get(position).userId == UserUtils.getUserId()) {
                        // Current user
                        AppHelper.startActivityIfLogin(context, FindHomeActivity.class);
                    } else {
                        // Other user - navigate to their home
                        Intent intent = new Intent(context, FindHomeActivity.class);
                        // The nickname extra falls back to userName when the nickname is null or
                        // empty, for example nickname "" and userName "u1" sends "u1".
                        intent.putExtra("userId", items.get(position).userId);
                        intent.putExtra("nickname",
                                ValidationUtils.isEmpty(items.get(position).nickname) ?
                                        items.get(position).userName : items.get(position).nickname);
                        intent.putExtra("headImg", items.get(position).headImg);
                        context.startActivity(intent);
                    }
                }
            }
        });

        // Article content (HTML to plain text)
        ExpandableTextView expandText = (ExpandableTextView) holder.findView(R.id.tour_con);
        // Html.fromHtml turns the stored markup into styled text, and toString drops the styling,
        // so only the plain trimmed text reaches the expandable view.
        if (!ValidationUtils.isEmpty(items.get(position).clearHTMLContent)) {
            Spanned spanned = Html.fromHtml(items.get(position).clearHTMLContent);
            expandText.setContent(spanned.toString().trim());
            // Expanding or collapsing the text is routed to onExpandClick, which opens the detail
            // page instead of only toggling the text.
            expandText.setExpandOrContractClickListener(t -> {
                onExpandClick(holder, t);
            }, false);
        } else {
            // Clearing the text matters for recycled cards, which would otherwise show the
            // previous article's content.
            expandText.setContent("");
        }

        // Publish time
        if (!ValidationUtils.isEmpty(items.get(position).createTime)) {
            // The raw createTime is handed to DateUtils together with an input pattern and an
            // output pattern; an empty time gives an empty label below.
            String timeText = DateUtils.getRelativeTime(items.get(position).createTime,
                    "yyyy-M-d HH:mm:ss", "yyyy-M-d HH:mm");
            holder.setText(R.id.tour_time, timeText);
        } else {
            holder.setText(R.id.tour_time, "");
        }

        // Article title
        holder.setText(R.id.tour_title, items.get(position).title == null ?
                "" : items.get(position).title);

        // Author name
        holder.setText(R.id.tour_name, items.get(position).nickname == null ?
                items.get(position).userName : items.get(position).nickname);

        // Show follow button for articles by others
        boolean showFollow = (pageType == 0 || pageType == 4)
                && UserUtils.getUserId() != items.get(position).userId
                && viewedUserId != items.get(position).userId
                && items.get(position).ptype == 3;
        // All four conditions must hold; for example, on page type 0 with viewedUserId 42, a post
        // by user 42 hides the button even when the signed-in user is someone else.
        holder.setVisible(R.id.tour_attention, showFollow);

        // Label, color and background come from isFollower alone, where 1 means already followed
        // and any other value shows the follow state.
        TextView followButton = (TextView) holder.findView(R.id.tour_attention);
        if (items.get(position).isFollower == 1) {
            followButton.setText("已关注");
            followButton.setTextColor(context.getResources().getColor(R.color.color_666));
            followButton.setBackgroundResource(R.drawable.rounded_14_ccc_no_bg);
        } else {
            followButton.setText("关注");
            followButton.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            followButton.setBackgroundResource(R.drawable.rounded_14_theme_no_bg);
        }

        holder.setChildOnClickListener(R.id.tour_attention, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The decision is made from the label on screen at click time; the label set for
                // the not-followed state sends isFollow true, and any other label sends false.
                if ("关注".equals(followButton.getText())) {
                    if (attentionListener != null) {
                        // The target id is storeId for ptype 2 and userId otherwise, matching the
                        // OnAttentionListener contract.
                        attentionListener.onAttentionClick(items.get(position).ptype,
                                items.get(position).ptype == 2 ? items.get(position).storeId : items.get(position).userId,
                                true);
                    }
                } else {
                    if (attentionListener != null) {
                        attentionListener.onAttentionClick(items.get(position).ptype,
                                items.get(position).ptype == 2 ? items.get(position).storeId : items.get(position).userId,
                                false);
                    }
                }
            }
        });

        // Page-specific view visibility
        if (pageType == 2 || pageType == 3) {
            // Hide interaction area
            holder.setVisible(R.id.ll_interaction, false);

            // Page type 2 shows the review remark in place of the counters; page type 3 hides
            // both.
            if (pageType == 2) {
                holder.setVisible(R.id.tv_reason, true);
                TextView reasonText = (TextView) holder.findView(R.id.tv_reason);
                // Status 0 gets the orange style and status 2 the red style; any other status
                // leaves whatever background and color the view already had.
                if (items.get(position).approvalStatus == 0) {
                    reasonText.setBackgroundResource(R.drawable.rounded_10_no_fff8ec_bg);
                    reasonText.setTextColor(Color.parseColor("#FF9A18"));
                } else if (items.get(position).approvalStatus == 2) {
                    reasonText.setBackgroundResource(R.drawable.rounded_10_fff2ef_no_bg);
                    reasonText.setTextColor(context.getResources().getColor(R.color.color_red));
                }
                holder.setText(R.id.tv_reason, items.get(position).remarks);
            } else {
                holder.setVisible(R.id.tv_reason, false);
            }

        } else {
            // Outside page types 2 and 3 the remark is hidden and the share, comment, collect and
            // like counters are filled.
            holder.setVisible(R.id.tv_reason, false);
            holder.setVisible(R.id.ll_interaction, true);
            // Share count
            holder.setText(R.id.tour_transmitNUm, items.get(position).shareCount);

            // Comment count
            holder.setText(R.id.tour_commentNum, items.get(position).commentCount + "");

            // Collect count
            holder.setText(R.id.tour_collectNum, items.get(position).favoriteCount + "");

            // Like count
            holder.setText(R.id.tour_likeNum, items.get(position).greatCount + "");
        }

        // Delete/Manage button
        holder.setVisible(R.id.manage, (pageType == 2 || pageType == 3) && deleteListener != null && UserUtils.getUserId() == items.get(position).userId);

        // The manage view's label and icon depend on the page type, being a delete control on page
        // 2 and a manage control on page 3; for other types it is hidden by the visibility rule
        // above.
        CustomTextView tvManage = (CustomTextView) holder.findView(R.id.manage);
        if (pageType == 2) {
            tvManage.setText("删除");
            tvManage.setDrawableLeft(R.drawable.delete_icon);
        } else if (pageType == 3) {
            tvManage.setText("管理");
            tvManage.setDrawableLeft(R.drawable.manage_icon);
        }

        // On page 2 the click deletes at once through the delete listener, and on page 3 it opens
        // the edit and delete dialog.
        holder.setChildOnClickListener(R.id.manage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageType == 2) {
                    if (deleteListener != null) {
                        deleteListener.onDeleteClick(items.get(position).articleId);
                    }
                } else if (pageType == 3) {
                    // Show management options
                    showManageDialog(pageType, items.get(position));
                }
            }
        });

        // Delete button for user's own articles
        holder.setVisible(R.id.delete, pageType == 1 && deleteListener != null && UserUtils.getUserId() == items.get(position).userId);
        // The delete view is shown only on page type 1, for posts the signed-in user owns, when a
        // delete listener exists.
        holder.setChildOnClickListener(R.id.delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDeleteClick(items.get(position).articleId);
                }
            }
        });

        // Share button
        holder.setChildOnClickListener(R.id.tour_transmitNUm, v -> showShareDialog(position, v));

        // Like button
        CustomTextView likeButton = (CustomTextView) holder.findView(R.id.tour_likeNum);
        // Like and collect icons reflect isGreat and isFavorite, where 1 means active; counts are
        // set in the counter branch above.
        if (items.get(position).isGreat == 1) {
            likeButton.setDrawableLeft(R.drawable.yellow_great_icon);
        } else {
            likeButton.setDrawableLeft(R.drawable.like_icon);
        }
        // The click only reports the position and article id; the icon and count change only when
        // the caller later calls toggleInteraction.
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactListener != null) {
                    interactListener.onLikeClick(position, items.get(position).articleId);
                }
            }
        });

        // Collect button
        CustomTextView collectButton = (CustomTextView) holder.findView(R.id.tour_collectNum);
        if (items.get(position).isFavorite == 1) {
            collectButton.setDrawableLeft(R.drawable.red_collect_icon);
        } else {
            collectButton.setDrawableLeft(R.drawable.collect_icon);
        }
        collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactListener != null) {
                    interactListener.onCollectClick(position, items.get(position).articleId);
                }
            }
        });

        // Media grid (images/videos)
        NineGridView mediaGrid = (NineGridView) holder.findView(R.id.findimag_recycler);
        RelativeLayout videoTimeLayout = (RelativeLayout) holder.findView(R.id.rl_time);
        TextView videoDurationText = (TextView) holder.findView(R.id.video_time);

        // Reset visibility
        mediaGrid.setVisibility(View.GONE);
        videoTimeLayout.setVisibility(View.GONE);
        // The record is stored as a tag on the grid so the asynchronous image callback can check
        // that the view still shows this record before changing it.
        final FindBean boundItem = items.get(position);
        mediaGrid.setTag(R.id.findimag_recycler, boundItem);

        // Show media grid if article has media
        if ((items.get(position).articleType == 2 || items.get(position).articleType == 3) &&
                !ValidationUtils.isEmpty(items.get(position).imgsUrl)) {

            // Parse media URLs
            List<String> urls = Arrays.asList(items.get(position).imgsUrl.split(","));
            // Each comma-separated URL becomes one ImageInfo, using the same URL for thumbnail and
            // full image; for example "a.jpg,b.jpg" gives two entries.
            List<ImageInfo> imageInfos = new ArrayList<>();
            for (String url : urls) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(url);
                info.setBigImageUrl(url);
                imageInfos.add(info);
            }

            // A single item is sized from the downloaded bitmap's shape, so the layout is applied
            // only after Glide delivers it; several items use a fixed-width grid right away.
            if (imageInfos.size() == 1) {
                // Single image - load asynchronously to get dimensions
                RequestOptions options = new RequestOptions();
                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                // The bitmap is cached on disk in every form; if the load fails, the default image
                // drawable is loaded instead and measured the same way.
                Glide.with(context).asBitmap()
                        .load(imageInfos.get(0).bigImageUrl)
                        .apply(options)
                        .error(Glide.with(context).asBitmap().load(R.drawable.img_default))
                        .into(new SimpleTarget() {
                            @Override
                            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                // The target is a raw SimpleTarget, so the resource arrives as
                                // Object and is cast to Bitmap here.
                                applyBitmap((Bitmap) resource, transition);
                            }

                            public void applyBitmap(@NonNull Bitmap b, @Nullable Transition<? super Bitmap> transition) {
                                // If the grid has since been rebound to another record, the result
                                // is ignored so a late download cannot resize or fill someone
                                // else's card.
                                if (mediaGrid.getTag(R.id.findimag_recycler) != boundItem) return;
                                float width = b.getWidth();
                                float height = b.getHeight();
                                float ratio = width / height;
                                ViewGroup.LayoutParams params = mediaGrid.getLayoutParams();

                                // The box is always 232dp wide; the shape picks the height and
                                // ratio, e.g. a 1080x1920 bitmap is portrait, giving 310dp high
                                // and ratio 0.75, while 1920x1080 gives 174dp and 1.33, and a
                                // square keeps its computed ratio of 1.
                                if (height > width) {
                                    // Portrait image
                                    params.width = DensityUtils.dp2px(context, 232);
                                    params.height = DensityUtils.dp2px(context, 310);
                                    ratio = 0.75f;
                                } else if (height < width) {
                                    // Landscape image
                                    params.width = DensityUtils.dp2px(context, 232);
                                    params.height = DensityUtils.dp2px(context, 174);
                                    ratio = 1.33f;
                                } else {
                                    // Square image
                                    params.width = DensityUtils.dp2px(context, 232);
                                    params.height = DensityUtils.dp2px(context, 232);
                                }
                                mediaGrid.setSingleImageRatio(ratio);

                                // Set adapter based on content type
                                if (items.get(position).articleType == 3) {
                                    // Article type 3 is handled as video, so its grid adapter also
                                    // gets the article id; every other type uses the plain image
                                    // preview adapter.
                                    mediaGrid.setAdapter(new NineGridViewClickVideoAdapter(context, imageInfos, items.get(position).articleId));
                                } else {
                                    mediaGrid.setAdapter(new NineGridViewClickAdapter(context, imageInfos));
                                }

                                // Show video duration if applicable
                                if (items.get(position).articleType == 3 &&
                                        !ValidationUtils.isEmpty(items.get(position).videoTime)) {
                                    // The duration overlay copies the grid's computed width and
                                    // height so it covers the single media item exactly.
                                    videoTimeLayout.setVisibility(View.VISIBLE);
                                    ViewGroup.LayoutParams timeParams = videoTimeLayout.getLayoutParams();
                                    timeParams.width = params.width;
                                    timeParams.height = params.height;
                                    videoTimeLayout.setLayoutParams(timeParams);
                                    // The stored video time is reformatted to minutes and seconds
                                    // for the overlay label.
                                    videoDurationText.setText(DateUtils.reformatDate(items.get(position).videoTime, "mm:ss"));
                                } else {
                                    videoTimeLayout.setVisibility(View.GONE);
                                }
                            }
                        });
            } else {
                // Multiple images
                ViewGroup.LayoutParams params = mediaGrid.getLayoutParams();
                // Several items use a 329dp wide grid whose height follows its content; for
                // article types other than 2 or 3, no adapter is set here.
                params.width = DensityUtils.dp2px(context, 329);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                if (items.get(position).articleType == 2) {
                    mediaGrid.setAdapter(new NineGridViewClickAdapter(context, imageInfos));
                } else if (items.get(position).articleType == 3) {
                    mediaGrid.setAdapter(new NineGridViewClickVideoAdapter(context, imageInfos, items.get(position).articleId));
                }
            }
            // Made visible only once an adapter is attached or the single-image load has been
            // started, after the reset to GONE above.
            mediaGrid.setVisibility(View.VISIBLE);
        }

        // Article detail click
        holder.setChildOnClickListener(R.id.tour_cardview, new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The tapped position is stored before navigation in clickedPosition.
                clickedPosition = position;

                // Posts with ptype 3 go to the image-text or video detail page according to
                // articleType, and an unknown type shows a toast instead; every other ptype opens
                // the image-text detail page.
                if (items.get(position).ptype == 3) {
                    if (items.get(position).articleType == 1 || items.get(position).articleType == 2) {
                        // Image/text article
                        Intent intent = new Intent(context, ImgTextDetailActivity.class);
                        intent.putExtra("articleId", items.get(position).articleId);
                        context.startActivity(intent);
                    } else if (items.get(position).articleType == 3) {
                        // Video article
                        Intent intent = new Intent(context, VideoDetailActivity.class);
                        intent.putExtra("articleId", items.get(position).articleId);
                        context.startActivity(intent);
                    } else {
                        ToastUtils.showShortSafe("无效文章:articleType为null");
                    }
                } else {
                    // Other content types
                    Intent intent = new Intent(context, ImgTextDetailActivity.class);
                    intent.putExtra("articleId", items.get(position).articleId);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Static because it only needs the holder; both expanding and collapsing fire the card's
     * click, which opens the article detail.
     */
    private static void onExpandClick(BaseViewHolder holder, StatusType statusType) {
        // On text expand/collapse, trigger card click to open detail
        holder.findView(R.id.tour_cardview).callOnClick();
    }

    private void showShareDialog(int position, View v) {
        // The share type and article id are stored in AppHelper before the dialog opens, so they
        // are already set when a channel is chosen and the share runs.
        AppHelper.pendingShareType = 2;
        AppHelper.pendingShareTargetId = items.get(position).articleId;

        // Share dialog
        BottomListDialog shareDialog = new BottomListDialog(context, R.layout.dialog_share, AppConstants.SHARE_CHANNELS, channel -> {
            shareArticle(position, channel);
        });
        shareDialog.show();
    }

    private void shareArticle(int position, int channel) {
        // The context must be a BaseActivity or this cast throws ClassCastException; the link
        // appends the article id, user id and URL-encoded display name and invite code, and the
        // description is the plain content cut by AppHelper.truncate to 40.
        ShareUtils.share((BaseActivity) context,
                AppConstants.URL_ARTICLE + items.get(position).articleId + "&h5AppuserId=" + UserUtils.getUserId() + "&name=" + Uri.encode(UserUtils.getDisplayName()) + "&inviteCode=" + Uri.encode(UserUtils.getInviteCode()),
                items.get(position).title,
                AppHelper.truncate(items.get(position).clearHTMLContent, 40),
                items.get(position).cover, channel);
    }

    /**
     * Builds the bottom dialog from its own inflated layout and wires edit, delete and cancel;
     * each choice dismisses the dialog after it acts.
     */
    private void showManageDialog(int type, FindBean findBean) {
        // Show manage dialog (edit/delete)
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_manage, null, false);
        BottomListDialog dialog = new BottomListDialog(context, dialogView);
        dialogView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit reopens the publish screen as a draft, prefilled with the record's title,
                // plain content, media list and video path.
                Intent intent = new Intent(context, PublishActivity.class);
                intent.putExtra("articleId", findBean.articleId);
                intent.putExtra("isDraft", true);
                intent.putExtra("title", findBean.title);
                intent.putExtra("content", findBean.clearHTMLContent);
                if(!ValidationUtils.isEmpty(findBean.imgsUrl)) {
                    // The comma-separated image URLs are sent as a JSON array string, for example
                    // "a.jpg,b.jpg" becomes a two-element array.
                    intent.putExtra("imgList", GsonUtils.toJson(Arrays.asList(findBean.imgsUrl.split(","))));
                }
                if(!ValidationUtils.isEmpty(findBean.videoUrl)) intent.putExtra("videoPath", findBean.videoUrl);
                context.startActivity(intent);

                if (dialog != null) dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDeleteClick(findBean.articleId);
                }
                if (dialog != null) dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Takes effect on the next binding; rows already on screen keep their layout until they are
     * rebound.
     */
    public void setPageType(int type) {
        this.pageType = type;
    }

    /**
     * Like setPageType, this is read only while binding, so rows already shown change only after
     * they are rebound.
     */
    public void setViewedUserId(int userId) {
        this.viewedUserId = userId;
    }

    /**
     * Update like/collect state after API call
     *
     * @param position  Item position
     * @param isLike    true: like, false: collect
     */
    public void toggleInteraction(int position, boolean isLike) {
        // Flips the chosen flag and moves its count by one, e.g. greatCount 5 with isGreat 1
        // becomes 4 with isGreat 0, and pressing again restores 5 and 1.
        if (isLike) {
            int currentCount = items.get(position).greatCount;
            if(items.get(position).isGreat == 1) {
                currentCount--;
                items.get(position).isGreat = 0;
            } else {
                currentCount++;
                items.get(position).isGreat = 1;
            }
            items.get(position).greatCount = currentCount;

        } else {
            int currentCount = items.get(position).favoriteCount;
            if(items.get(position).isFavorite == 1) {
                currentCount--;
                items.get(position).isFavorite = 0;
            }else {
                currentCount++;
                items.get(position).isFavorite = 1;
            }
            items.get(position).favoriteCount = currentCount;
        }
        // The view id is sent as the payload so bindPartial repaints only the like or collect
        // counter instead of rebinding the whole card.
        notifyItemChanged(position, isLike ? R.id.tour_likeNum : R.id.tour_collectNum);
    }

    /**
     * Partial update binding
     */

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Every bind that carries a payload list comes here; the holder must be a BaseViewHolder
        // or the cast throws.
        bindPartial((BaseViewHolder) holder, position, payloads);
    }
    public void bindPartial(BaseViewHolder holder, int position, List<Object> payloads) {
        // A full bind happens when there is no payload, such as on first display or after a plain
        // notifyItemChanged.
        if (payloads == null || payloads.isEmpty()) {
            // No payloads, do normal binding
            super.onBindViewHolder(holder, position, payloads);

        } else {
            // Has payloads, update specific parts
            CustomTextView tvLike = (CustomTextView) holder.findView(R.id.tour_likeNum);
            // Every payload is read, and each must be one of the two view ids passed by
            // toggleInteraction. Any other Integer payload updates nothing.
            for (Object payload : payloads) {
            // RecyclerView may merge several pending payloads into this list, so a like and a
            // collect update can both be applied in one call.
            Integer payloadType = (Integer) payload;

            if (payloadType == R.id.tour_likeNum) {
                if(items.get(position).isGreat == 1) {
                    tvLike.setDrawableLeft(R.drawable.yellow_great_icon);
                } else {
                    tvLike.setDrawableLeft(R.drawable.like_icon);
                }
                holder.setText(R.id.tour_likeNum, items.get(position).greatCount + "");

            } else if (payloadType == R.id.tour_collectNum) {
                CustomTextView tvCollect = (CustomTextView) holder.findView(R.id.tour_collectNum);
                if(items.get(position).isFavorite == 1) {
                    tvCollect.setDrawableLeft(R.drawable.red_collect_icon);
                } else {
                    tvCollect.setDrawableLeft(R.drawable.collect_icon);
                }
                holder.setText(R.id.tour_collectNum, items.get(position).favoriteCount + "");
            }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Parses the article id as a long, so an id that is null or not numeric throws
        // NumberFormatException.
        return Long.valueOf(items.get(position).articleId);
    }

    /**
     * Despite its name, this sets the like and collect listener; until it is called, those clicks
     * do nothing.
     */
    public void setOnItemClickListener(OnInteractListener listener) {
        this.interactListener = listener;
    }

    // ========== Interface definitions ==========

    public interface OnAttentionListener {
        /**
         * Follow/unfollow action
         *
         * @param type      Item ptype (2: store, 3: user)
         * @param targetId  Store id for stores, otherwise user id
         * @param isFollow  true: follow, false: unfollow
         */
        void onAttentionClick(int type, int targetId, boolean isFollow);
    }

    /**
     * Called with the article id from the page 1 delete view, the page 2 manage view and the
     * manage dialog's delete option.
     */
    public interface OnDeleteListener {
        /**
         * Delete article
         *
         * @param articleId Article ID
         */
        void onDeleteClick(String articleId);
    }

    /**
     * The position it receives is the same one toggleInteraction expects, and the article id is
     * the record's string id.
     */
    public interface OnInteractListener {
        /**
         * Handle like action
         *
         * @param position  Item position
         * @param articleId Article ID
         */
        void onLikeClick(int position, String articleId);

        /**
         * Handle collect action
         *
         * @param position  Item position
         * @param articleId Article ID
         */
        void onCollectClick(int position, String articleId);
    }
}
