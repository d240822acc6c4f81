/*
 * Shows folders and notes in one scrolling list, with every folder placed before any note. A
 * position below the folder count maps to a folder; later positions are shifted down by that count
 * to index the note list. The adapter is itself the click and long-click listener of every row. It
 * tells rows apart by the layout they were inflated from and passes the matching Folder or
 * ReviewContentBO to the OnItemClickListener. Note rows show review progress and have an arrow
 * that expands a table of their review plans.
 */
package com.alsatro.note.ui.third;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alsatro.note.R;
import com.alsatro.note.bean.Folder;
import com.alsatro.note.bean.NoteList;
import com.alsatro.note.bean.ReviewPlan;
import com.alsatro.note.bean.bo.ReviewContentBO;
import com.alsatro.note.constant.NotePlanStatusEnum;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ThirdRecyclerAdapter
    extends RecyclerView.Adapter<ThirdRecyclerAdapter.TypeAbstractViewHolder>
    implements View.OnClickListener, View.OnLongClickListener {

  /**
   * Used only to turn a clicked item view back into its adapter position.
   */
  private RecyclerView recyclerView;
  /**
   * Starts as an empty NoteList so the counts work before setData is called; its folder or content
   * list may still be null, which getLen treats as empty.
   */
  private NoteList data;
  private Context context;
  private OnItemClickListener onItemClickListener;

  public ThirdRecyclerAdapter(RecyclerView recyclerView, Context context) {
    this.recyclerView = recyclerView;
    this.context = context;
    this.data = new NoteList();
  }

  /**
   * Replaces the whole list and rebinds every row, since folder and note positions shift together.
   */
  public void setData(NoteList data) {
    this.data = data;
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.onItemClickListener = listener;
  }

  @Override
  public void onClick(View v) {
    final int position = recyclerView.getChildAdapterPosition(v);
    // NO_POSITION comes back when the view is no longer tied to an adapter item; returning early
    // avoids indexing the lists with -1.
    if (position == RecyclerView.NO_POSITION) {
      return;
    }
    // The layout the row was inflated from tells folder rows from note rows, matching the two
    // layouts inflated in onCreateViewHolder.
    switch (v.getSourceLayoutResId()) {
      case R.layout.folder_item:
        {
          if (this.onItemClickListener != null) {
            this.onItemClickListener.onFolderClick(data.getFolderList().get(position));
          }
          break;
        }
      case R.layout.second_item:
        {
          if (this.onItemClickListener != null) {
            // Note positions follow the folders, so the folder count is subtracted: with 3
            // folders, position 4 is note 1.
            this.onItemClickListener.onNoteClick(
                data.getContentList().get(position - getLen(data.getFolderList())));
          }
          break;
        }
    }
  }

  @Override
  public boolean onLongClick(View v) {
    final int position = recyclerView.getChildAdapterPosition(v);
    if (position == RecyclerView.NO_POSITION) {
      return false;
    }
    switch (v.getSourceLayoutResId()) {
      case R.layout.folder_item:
        {
          if (this.onItemClickListener != null) {
            this.onItemClickListener.onFolderLongClick(data.getFolderList().get(position));
          }
          break;
        }
      case R.layout.second_item:
        {
          if (this.onItemClickListener != null) {
            this.onItemClickListener.onNoteLongClick(
                data.getContentList().get(position - getLen(data.getFolderList())));
          }
          break;
        }
    }
    // Returns true even when no listener is set, so the long press counts as handled.
    return true;
  }

  @Override
  public TypeAbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view;
    if (viewType == 1) {
      view = View.inflate(context, R.layout.folder_item, null);
      view.setOnClickListener(this);
      view.setOnLongClickListener(this);
      return new FolderViewHolder(view);
    } else if (viewType == 2) {
      view = View.inflate(context, R.layout.second_item, null);
      view.setOnClickListener(this);
      view.setOnLongClickListener(this);
      return new NoteViewHolder(view);
    } else {
      return null;
    }
  }

  @Override
  public void onBindViewHolder(TypeAbstractViewHolder holder, int position) {
    final int len = getLen(data.getFolderList());
    // Positions at or past the folder count belong to notes and are rebased to note indexes; each
    // holder then reads its own list with that index.
    if (position >= len) {
      holder.bindHolder(position - len);
    } else {
      holder.bindHolder(position);
    }
  }

  @Override
  public int getItemViewType(int position) {
    // With 2 folders, positions 0 and 1 are type 1 and every later position is type 2.
    return position < getLen(data.getFolderList()) ? 1 : 2;
  }

  @Override
  public int getItemCount() {
    return getLen(data.getFolderList()) + getLen(data.getContentList());
  }

  /**
   * Treats a null list as empty, so a NoteList without folders or notes still counts.
   */
  private int getLen(Collection collection) {
    if (collection == null) {
      return 0;
    } else {
      return collection.size();
    }
  }

  public interface OnItemClickListener {
    public void onFolderClick(Folder folder);

    public void onFolderLongClick(Folder folder);

    public void onNoteClick(ReviewContentBO note);

    public void onNoteLongClick(ReviewContentBO note);
  }

  /**
   * Shared base so onBindViewHolder can bind either kind of row with an index already rebased into
   * that kind's list.
   */
  public abstract class TypeAbstractViewHolder extends RecyclerView.ViewHolder {
    public TypeAbstractViewHolder(View itemView) {
      super(itemView);
    }

    public abstract void bindHolder(int position);
  }

  public class FolderViewHolder extends TypeAbstractViewHolder {
    private TextView name;
    private TextView time;
    private TextView typeLabel;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public FolderViewHolder(View itemView) {
      super(itemView);
      name = itemView.findViewById(R.id.tv_name);
      time = itemView.findViewById(R.id.tv_create_time);
      typeLabel = itemView.findViewById(R.id.tv_type_label);
    }

    public void bindHolder(int position) {
      final Folder folder = data.getFolderList().get(position);
      name.setText(folder.getName());
      time.setText(format.format(folder.getCreateTime()));
      // Only the first folder shows the type label, which heads the folder group.
      if (position == 0) {
        typeLabel.setVisibility(View.VISIBLE);
      } else {
        typeLabel.setVisibility(View.GONE);
      }
    }
  }

  public class NoteViewHolder extends TypeAbstractViewHolder {
    private LinearLayout constraintLayout;
    private CardView parent;
    private TextView title;
    private TextView rounds;
    private TextView content;
    private TextView createTime;
    private ImageView arrow;
    private TableLayout tableLayout;
    private TextView typeLabel;

    public NoteViewHolder(View itemView) {
      super(itemView);
      constraintLayout = itemView.findViewById(R.id.id_constraint_layout);
      parent = itemView.findViewById(R.id.id_card_view);
      title = itemView.findViewById(R.id.tv_title);
      rounds = itemView.findViewById(R.id.tv_rounds);
      content = itemView.findViewById(R.id.tv_content);
      createTime = itemView.findViewById(R.id.tv_create_time);
      arrow = itemView.findViewById(R.id.iv_arrow);
      tableLayout = itemView.findViewById(R.id.table_layout);
      typeLabel = itemView.findViewById(R.id.tv_type_label);
    }

    public void bindHolder(int position) {
      ReviewContentBO reviewContentBO = data.getContentList().get(position);
      List<ReviewPlan> reviewPlanList = reviewContentBO.getReviewPlans();
      // done ends as the highest plan index that is finished or skipped, not a count of them; -1
      // means there is none.
      int done = -1;
      if (reviewPlanList != null) {
        for (int i = 0; i < reviewContentBO.getReviewPlans().size(); i++) {
          ReviewPlan plan = reviewContentBO.getReviewPlans().get(i);
          if (plan.getState().byteValue() == NotePlanStatusEnum.FINISH.getValue()
              || plan.getState().byteValue() == NotePlanStatusEnum.SKIP.getValue()) {
            done = Math.max(done, i);
          }
        }
      }
      // Example: five rounds, with plans 0 and 2 finished or skipped and plan 1 not, gives done 2
      // and the text 3/5; with no such plans it reads 0/5.
      rounds.setText((done + 1) + "/" + reviewContentBO.getRounds());
      title.setText(reviewContentBO.getName());
      content.setText(reviewContentBO.getContent());
      SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
      createTime.setText(format.format(reviewContentBO.getUpdateTime()));
      // Holders are recycled, so each bind resets the row to collapsed: the arrow at -90 and the
      // table hidden.
      arrow.setRotation(-90);
      tableLayout.setVisibility(View.GONE);
      // The label shows only on the first note, and only when folders come before it; with no
      // folders it stays hidden.
      if (getLen(data.getFolderList()) == 0 || position != 0) {
        typeLabel.setVisibility(View.GONE);
      } else {
        typeLabel.setVisibility(View.VISIBLE);
      }
      // The listener captures this bind's plan list and date format; a rotation of -90 means
      // collapsed and 0 means expanded.
      arrow.setOnClickListener(
          (View v) -> {
            if (arrow.getRotation() == -90) {
              arrow.animate().setDuration(200).rotation(0).start();
              tableLayout.setVisibility(View.VISIBLE);
              // Rows are rebuilt on every expand, so clearing first keeps repeated toggles from
              // stacking duplicate rows.
              tableLayout.removeAllViews();
              // 添加TableHead
              View headView =
                  LayoutInflater.from(context).inflate(R.layout.second_plan_head_item, null);
              tableLayout.addView(headView);
              // 添加TableRow
              // A note without plans shows the head row only.
              for (ReviewPlan reviewPlan :
                  reviewPlanList != null ? reviewPlanList : Collections.<ReviewPlan>emptyList()) {
                View view =
                    LayoutInflater.from(context).inflate(R.layout.second_plan_item, null);
                TextView roundsTextView = view.findViewById(R.id.tv_rounds);
                roundsTextView.setText(reviewPlan.getCurrentRounds() + "");
                TextView tvStatus = view.findViewById(R.id.tv_status);
                tvStatus.setText(NotePlanStatusEnum.getMarkByValue(reviewPlan.getState().byteValue()));
                TextView reviewTime = view.findViewById(R.id.tv_review_time);
                reviewTime.setText(format.format(reviewPlan.getReviewTime()));
                TextView finishTime = view.findViewById(R.id.tv_finish_time);
                // A plan without a finish time shows a fixed placeholder text instead of a date.
                if (reviewPlan.getFinishTime() == null) {
                  finishTime.setText("无");
                } else {
                  finishTime.setText(format.format(reviewPlan.getFinishTime()));
                }
                tableLayout.addView(view);
              }
            } else {
              // Collapsing only hides the table; its rows stay until the next expand rebuilds
              // them.
              arrow.animate().setDuration(200).rotation(-90).start();
              tableLayout.setVisibility(View.GONE);
            }
          });
    }
  }
}
