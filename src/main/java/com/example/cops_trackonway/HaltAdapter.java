/*
 * Shows a list of Halt results in a RecyclerView, one halt_item row per entry, filling three text
 * views from the main, sub and second sub values. Tapping a row opens HaltResultActivity with the
 * table name given at construction and that row's main item. The constructor keeps the caller's
 * list by reference, so its current size is the item count.
 */
package com.example.cops_trackonway;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class HaltAdapter  extends  RecyclerView.Adapter<HaltAdapter.ViewHolder>{

        private List<Halt> haltSearch;
        private Context context;
        private String Table;

        /**
         * The context is used to start activities from row clicks, so it must be able to launch
         * them.
         */
        public HaltAdapter(List<Halt> haltSearch, Context context,String Table) {
            this.haltSearch = haltSearch;
            this.context=context;
            this.Table=Table;
        }



        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
            // params while leaving it to the RecyclerView to attach the row.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.halt_item, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            holder.main.setText(haltSearch.get(position).getMain_Item());
            holder.sub.setText(haltSearch.get(position).getSub_Item());
            holder.sub2.setText(haltSearch.get(position).getSub_Item2());

            // A new listener is set on every bind, and it captures the position the row had when
            // it was bound.
            holder.item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        Intent intent= new Intent(context,HaltResultActivity.class);
                    intent.putExtra("table",Table);
                    // The extra named id carries main_item, not the Halt's own id field.
                    intent.putExtra("id",haltSearch.get(position).getMain_Item());
                    context.startActivity(intent);


                }
            });
        }

        @Override
        public int getItemCount() {
        return haltSearch.size();
    }

        /**
         * Looks up the four views once per row, so each bind reuses them instead of searching the
         * layout again.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            TextView main,sub,sub2;
            LinearLayout item_click;
            public ViewHolder(View itemView) {
                super(itemView);
                main=itemView.findViewById(R.id.txt_main);
                sub=itemView.findViewById(R.id.txt_sub);
                sub2=itemView.findViewById(R.id.txt_sub2);
                item_click=itemView.findViewById(R.id.item_click_layout);
            }
        }


}
