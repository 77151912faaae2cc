/*
 * Shows each Halt in the list it is given as a search_item row with its main and sub item text.
 * The list, context and table name are passed to the constructor and kept for the adapter's life.
 * getItemCount reports the list size, and onBindViewHolder fills each row by its position.
 */
package com.example.cops_trackonway;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lists search results. Tapping a row opens HaltResultActivity with the searched table and that row's
 * main item.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    private List<Halt> search;
    private Context context;
    private String Table;

    public SearchAdapter(List<Halt>search, Context context, String Table){
        this.search = search;
        this.context = context;
        this.Table = Table;
    }

    @NonNull
    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The list must not be null. Every position from 0 to size minus one reads its Halt from
        // it.
        holder.main.setText(search.get(position).getMain_Item());
        holder.sub.setText(search.get(position).getSub_Item());

        holder.item_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context is NumberSearchActivity's own, so HaltResultActivity opens in the
                // same task.
                Intent intent = new Intent(context, HaltResultActivity.class);
                intent.putExtra("table", Table);
                // The "id" extra is the same main item text shown in the tapped row. It is read by
                // the final position captured when the row was bound.
                intent.putExtra("id", search.get(position).getMain_Item());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return search.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView main, sub;
        LinearLayout item_click;

        public ViewHolder (@NonNull View itemView){
            super(itemView);

            main = itemView.findViewById(R.id.txt_main);
            sub = itemView.findViewById(R.id.txt_sub);

            item_click = itemView.findViewById(R.id.item_click_layout);
        }
    }
}
