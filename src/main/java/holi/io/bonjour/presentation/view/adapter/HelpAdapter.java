/*
 * Lists contact groups as expandable cards. Each card shows the group name, an icon loaded from an
 * address built from the group id, and one text row per member string. Tapping the card header
 * expands or collapses it. The row layout can be swapped with setLayoutRes before rows are
 * created; the context and image loader are set from outside.
 */
package holi.io.bonjour.presentation.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.data.PicassoHolder;
import holi.io.bonjour.domain.model.ContactGroup;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import net.cachapa.expandablelayout.ExpandableLayout;

public class HelpAdapter extends RecyclerView.Adapter {
    Context context;

    PicassoHolder imageLoader;

    /**
     * Starts empty so getItemCount is valid before setItems is called.
     */
    private List<ContactGroup> items = new ArrayList<>();

    /**
     * Applies only to rows inflated after a change; rows already created keep their old layout.
     */
    int layoutRes = R.layout.item_help;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((HelpViewHolder) holder, position);
    }

    public HelpViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        return new HelpViewHolder(view);
    }

    public void bindViewHolder(HelpViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the list after replacing the
     * items.
     */
    public void setItems(List<ContactGroup> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class HelpViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView contentView;
        View headView;
        ExpandableLayout expandableLayout;
        LinearLayout contentLayout;
        ImageView iconView;

        public HelpViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.title);
            contentView = (TextView) itemView.findViewById(R.id.content);
            headView = itemView.findViewById(R.id.headLayout);
            expandableLayout = (ExpandableLayout) itemView.findViewById(R.id.expandable_layout);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.layout_content);
            iconView = (ImageView) itemView.findViewById(R.id.icon);

            // Each header toggles only its own card's expandable section.
            headView.setOnClickListener(v -> expandableLayout.toggle());
        }

        void bind(ContactGroup item) {
            LayoutInflater inflater = LayoutInflater.from(context);

            titleView.setText(item.getName());

            // A recycled holder still holds the previous group's member rows, so they are removed
            // first; otherwise rows would pile up on each rebind.
            if (contentLayout.getChildCount() > 0) {
                contentLayout.removeAllViews();
            }
            StreamSupport.stream(item.getMembers())
                    .forEach(content -> {
                        View view = createContentView(inflater, content);
                        contentLayout.addView(view);
                    });

            // The group id is appended to a fixed base address, so each group has its own icon
            // address.
            String url = "https://media.example" + item.getId();
            // The icon view is looked up by id and may be absent from a layout chosen with
            // setLayoutRes, so loading is skipped when it is missing.
            if(iconView != null) {
                imageLoader.getPicasso()
                        .load(url)
                        .into(iconView);
            }
        }

        private View createContentView(LayoutInflater inflater, String content) {
            // Inflated without a parent; the caller attaches it with addView.
            View contentView = inflater.inflate(R.layout.textview_normal, null, false);
            TextView textView = (TextView) contentView.findViewById(R.id.content);
            textView.setText(content);
            return contentView;
        }
    }
}
