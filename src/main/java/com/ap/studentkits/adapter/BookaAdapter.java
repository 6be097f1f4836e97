/*
 * Shows each item of a shared list as a title with an editable quantity, and writes every edit
 * back into that same list item, so the caller's list ends up holding the entered quantities.
 * onBindViewHolder first detaches the holder's previous watcher, then fills the fields, then calls
 * bind to attach a fresh watcher for the current position. This order keeps the programmatic
 * setText from being written into another row's item.
 */
package com.ap.studentkits.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.beans.Classes;

import java.util.List;

public class BookaAdapter extends RecyclerView.Adapter<BookaAdapter.MyViewHolder> {
    private Context ctx;
    private List<Classes> booksList;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private EditText quantityTxt;
        private TextWatcher watcher;
        CardView card1;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tittletv);
            quantityTxt = view.findViewById(R.id.quantityTxt);
        }

        /**
         * Creates a new watcher for the given position on every bind and stores it in the holder
         * so the next bind can remove it. Without that removal, one field would collect several
         * watchers, each updating a different list item.
         */
        public void bind(final int position) {
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The raw text is stored as the balanced quantity of the item at the bound
                    // position, including an empty string when the field is cleared.
                    booksList.get(position).setBalancedQty(editable.toString());
                }
            };
            quantityTxt.addTextChangedListener(watcher);
        }
        }

    public BookaAdapter(Context ctx, List<Classes> booksList) {
        this.ctx = ctx;
        this.booksList = booksList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.books_listitem, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.title.setText(booksList.get(holder.getAdapterPosition()).getBookTitle());
        // Removing the watcher first matters because setText below fires afterTextChanged, which
        // would otherwise copy this row's quantity into the item the holder showed before.
        holder.quantityTxt.removeTextChangedListener(holder.watcher);
        holder.quantityTxt.setText(booksList.get(holder.getAdapterPosition()).getBalancedQty());
        holder.bind(holder.getAdapterPosition());

    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView only reuses a
        // holder for the same position it was created for.
        return position;
    }
    @Override
    public int getItemCount() {
        return booksList.size();
    }
}
