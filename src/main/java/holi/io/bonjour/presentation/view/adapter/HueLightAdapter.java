/*
 * Lists lights with a name, a group id and a selection circle. Tapping the circle toggles the
 * selected flag on the bound LightModel itself, and getSelectedLights later filters the current
 * list for models with that flag set. Rows are inflated from the context field, which must be set
 * before the list is shown.
 */
package holi.io.bonjour.presentation.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.model.LightModel;
import holi.io.bonjour.presentation.view.component.CircularProgressView;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class HueLightAdapter extends RecyclerView.Adapter {
    Context context;

    /**
     * Starts empty so getItemCount is valid before setLights is called.
     */
    List<LightModel> lights = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((HueLightViewHolder)holder, position);
    }

    public HueLightViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hue, parent, false);
        HueLightViewHolder holder = new HueLightViewHolder(view);

        return holder;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the list after replacing the
     * lights.
     */
    public void setLights(List<LightModel> lights) {
        this.lights = lights;
    }

    public void bindViewHolder(HueLightViewHolder holder, int position) {
        holder.bind(lights.get(position));
    }

    @Override
    public int getItemCount() {
        return lights.size();
    }

    class HueLightViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView groupView;
        CircularProgressView selectionView;
        /**
         * The model this row currently shows; the click handler reads it, so each bind retargets
         * the handler.
         */
        LightModel light;

        HueLightViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.nickname);
            groupView = (TextView) itemView.findViewById(R.id.choice);
            selectionView = (CircularProgressView)itemView.findViewById(R.id.selection);

            // Only this row's circle is redrawn; the list is not refreshed, since no other row
            // changes.
            selectionView.setOnClickListener(v -> {
                boolean selected = !light.isSelected();
                light.setSelected(selected);
                selectionView.setFillSelect(selected);
            });
        }

        void bind(LightModel light) {
            this.light = light;
            nameView.setText(light.getName());
            groupView.setText(light.getGroupId());
            selectionView.setFillSelect(light.isSelected());
        }
    }

    /**
     * Returns a new list of the selected models in list order; an empty list when none are
     * selected.
     */
    public List<LightModel> getSelectedLights() {
        return StreamSupport.stream(lights)
                .filter(LightModel::isSelected)
                .collect(Collectors.toList());
    }
}
