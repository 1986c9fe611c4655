/*
 * Shows search history entries as RecyclerView rows, each with a title and a delete icon. A tap on
 * the row is reported through clickHistory and a tap on the icon through clickDelete. The title
 * colour follows the night-mode setting read at each bind, and the adapter reads the caller's list
 * by reference.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennelix.vietnambao.R;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    ArrayList<EntityHistory> arrayList;
    Context context;

    public HistoryListener listener;

    public interface HistoryListener {
        void clickDelete(EntityHistory history);
        void clickHistory(EntityHistory history);
    }

    public HistoryAdapter(Context context, ArrayList<EntityHistory> arrayList, HistoryListener listener) {
        this.context = context;
        this.arrayList = arrayList;
        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        return arrayList.size();

    }

    @Override
    public void onBindViewHolder(HistoryViewHolder historyViewHolder, final int position) {
        historyViewHolder.tvTextSearched.setText(arrayList.get(position).getTitle());
        // Both branches set the colour because recycled holders keep the colour from their
        // previous bind.
        if (SettingConfigStore.getInstance(context).getSettingConfigs().isNightMode) {
            historyViewHolder.tvTextSearched.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            historyViewHolder.tvTextSearched.setTextColor(context.getResources().getColor(R.color.primaryTextColor));

        }
        historyViewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clickHistory(arrayList.get(position));
            }
        });
        historyViewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clickDelete(arrayList.get(position));
            }
        });

    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);
        HistoryViewHolder historyViewHolder = new HistoryViewHolder(itemview);
        return historyViewHolder;

    }

    /**
     * Finds the title and delete views once per inflated row; item is the whole row, used as the
     * click target for opening an entry.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTextSearched;
        public ImageView imgDelete;

        View item;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            tvTextSearched = (TextView) itemView.findViewById(R.id.txt_name_history_id);
            imgDelete= (ImageView) itemView.findViewById(R.id.delete_id);
            this.item = itemView;
        }
    }
}
