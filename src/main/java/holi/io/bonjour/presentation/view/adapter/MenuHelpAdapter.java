/*
 * Lists credentials by username. Tapping a row's header passes that credential's getPassword value
 * to the navigator's openWebView, using the activity set through setActivity. The context and
 * navigator are set from outside.
 */
package holi.io.bonjour.presentation.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.domain.model.Credential;
import holi.io.bonjour.presentation.navigation.Navigator;

import java.util.ArrayList;
import java.util.List;

public class MenuHelpAdapter extends RecyclerView.Adapter {
    Context context;

    Navigator navigator;

    /**
     * Starts empty so getItemCount is valid before setItems is called.
     */
    private List<Credential> items = new ArrayList<>();

    int layoutRes = R.layout.item_menu_help;

    Activity activity;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MenuHelpViewHolder) holder, position);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public MenuHelpViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        return new MenuHelpViewHolder(view);
    }

    public void bindViewHolder(MenuHelpViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the list after replacing the
     * items.
     */
    public void setItems(List<Credential> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MenuHelpViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        View headView;
        Credential item;

        public MenuHelpViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.title);
            headView = itemView.findViewById(R.id.headLayout);

            headView.setOnClickListener(v -> {
                // item is set by bind, and activity must have been set through setActivity before
                // any tap.
                navigator.openWebView((Context) activity, item.getPassword());
            });
        }

        void bind(Credential item) {
            titleView.setText(item.getUsername());
            // The click handler reads this field, so rebinding retargets it to the new credential.
            this.item = item;
        }
    }
}
