/*
 * Renders one row per VehicleDetailsModel, where each row's layout holds eight category cards and
 * the row's item id decides which card is made visible. Tapping a card stores that card's fixed
 * category code and name through Common's static setters and opens Delivery_Acceptance, passing
 * the row's own item id as the component_id extra. The list and Context arrive through the
 * constructor at the end of the class. getItemViewType gives every position its own view type, so
 * holders are not shared between positions.
 */
package com.ap.studentkits.adapter;

import com.ap.studentkits.helper.RequestHelper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.studentkits.R;
import com.ap.studentkits.activity.Delivery_Acceptance;
import com.ap.studentkits.beans.VehicleDetailsModel;
import com.ap.studentkits.db.Common;

import java.util.ArrayList;


public class ItemDetailsAdapter extends RecyclerView.Adapter<ItemDetailsAdapter.MyViewHolder> {
    /**
     * Must be set through the constructor; getItemCount treats null as empty, but binding indexes
     * it directly.
     */
    private ArrayList<VehicleDetailsModel> componentsList;
    private Context context;
    private LayoutInflater mInflater;


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated rv_rejected_comp_list layout must contain all eight card ids looked up in
        // MyViewHolder, because each card gets a click listener on every bind.
        View view = RequestHelper.inflate(parent, R.layout.rv_rejected_comp_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // All eight listeners are attached on every bind, whichever card is shown; each hard-codes
        // its category code and display name, for example the shoe card stores "04" and "Shoes".
        holder.shoeCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.setItemId("04");
                Common.setItemName("Shoes");
                Intent intent = new Intent(context, Delivery_Acceptance.class);
                // component_id is read from the row's model at tap time rather than from the
                // card's code; for the card made visible below the two are the same, e.g. a row
                // with id "04" shows the shoe card, whose tap stores "04" in Common and passes
                // "04" as the extra.
                intent.putExtra("component_id", componentsList.get(position).getItemID());
                context.startActivity(intent);
            }
        });


        // Bags use code 01, belts 02, books 03, shoes 04, uniforms 05, dictionaries 06, textbooks
        // 07 and sports 09; the same codes select cards in the chain below.
        holder.bagCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.setItemId("01");
                Common.setItemName("Bags");
                Intent intent = new Intent(context, Delivery_Acceptance.class);
                intent.putExtra("component_id", componentsList.get(position).getItemID());
                context.startActivity(intent);
            }
        });

        holder.beltCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.setItemId("02");
                Common.setItemName("Belts");
                Intent intent = new Intent(context, Delivery_Acceptance.class);
                intent.putExtra("component_id", componentsList.get(position).getItemID());
                context.startActivity(intent);
            }
        });

        holder.uniCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.setItemId("05");
                Common.setItemName("Uniforms");
                Intent intent = new Intent(context, Delivery_Acceptance.class);
                intent.putExtra("component_id", componentsList.get(position).getItemID());
                context.startActivity(intent);
            }
        });

        holder.bookCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.setItemId("03");
                Common.setItemName("Books");
                Intent intent = new Intent(context, Delivery_Acceptance.class);
                intent.putExtra("component_id", componentsList.get(position).getItemID());
                context.startActivity(intent);
            }
        });

        holder.sportsCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.setItemId("09");
                Common.setItemName("Sports");
                Intent intent = new Intent(context, Delivery_Acceptance.class);
                intent.putExtra("component_id", componentsList.get(position).getItemID());
                context.startActivity(intent);
            }
        });

        holder.dictionaryCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.setItemId("06");
                Common.setItemName("Dictionaries");
                Intent intent = new Intent(context, Delivery_Acceptance.class);
                intent.putExtra("component_id", componentsList.get(position).getItemID());
                context.startActivity(intent);
            }
        });

        holder.textbookCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.setItemId("07");
                Common.setItemName("Textbooks");
                Intent intent = new Intent(context, Delivery_Acceptance.class);
                intent.putExtra("component_id", componentsList.get(position).getItemID());
                context.startActivity(intent);
            }
        });

        // Codes are compared as exact two-character strings, so "1" does not select bags and an
        // unknown code such as "10" turns no card on, as does a null id. Only VISIBLE is ever set
        // here, so any other card's visibility is whatever the inflated layout gives it.
        if (componentsList.get(position).getItemID() != null) {
            if (componentsList.get(position).getItemID().equalsIgnoreCase("01")) {
                holder.bagCv.setVisibility(View.VISIBLE);
            } else if (componentsList.get(position).getItemID().equalsIgnoreCase("02")) {
                holder.beltCv.setVisibility(View.VISIBLE);
            } else if (componentsList.get(position).getItemID().equalsIgnoreCase("03")) {
                holder.bookCv.setVisibility(View.VISIBLE);
            } else if (componentsList.get(position).getItemID().equalsIgnoreCase("04")) {
                holder.shoeCv.setVisibility(View.VISIBLE);
            } else if (componentsList.get(position).getItemID().equalsIgnoreCase("05")) {
                holder.uniCv.setVisibility(View.VISIBLE);
            } else if (componentsList.get(position).getItemID().equalsIgnoreCase("06")) {
                holder.dictionaryCv.setVisibility(View.VISIBLE);
            } else if (componentsList.get(position).getItemID().equalsIgnoreCase("07")) {
                holder.textbookCv.setVisibility(View.VISIBLE);
            } else if (componentsList.get(position).getItemID().equalsIgnoreCase("08")) {
                // item 08 has no card
            } else if (componentsList.get(position).getItemID().equalsIgnoreCase("09")) {
                holder.sportsCv.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        if (componentsList != null && componentsList.size() > 0) {
            return componentsList.size();
        } else {
            return 0;
        }
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView creates a separate
     * holder per position and never rebinds one row's holder, with its card already made visible,
     * to a different row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Looks up the eight category cards once per holder by their ids, so binding only toggles
     * visibility and attaches listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView component_name;
        CardView bagCv;
        CardView beltCv;
        CardView bookCv;
        CardView dictionaryCv;
        CardView shoeCv;
        CardView sportsCv;
        CardView textbookCv;
        CardView uniCv;

        public MyViewHolder(View view) {
            super(view);
            component_name = view.findViewById(R.id.tv_component_name);
            bagCv = view.findViewById(R.id.bagsCv);
            dictionaryCv = view.findViewById(R.id.dictionaryCv);
            sportsCv = view.findViewById(R.id.sportsCv);
            bookCv = view.findViewById(R.id.booksCv);
            uniCv = view.findViewById(R.id.uniformsCv);
            beltCv = view.findViewById(R.id.beltCv);
            shoeCv = view.findViewById(R.id.shoesCv);
            textbookCv = view.findViewById(R.id.textBooksCv);
        }
    }

    // data is passed into the constructor
    public ItemDetailsAdapter(Context context, ArrayList<VehicleDetailsModel> componentsList) {
        this.context = context;
        this.componentsList = componentsList;
    }

}
