/*
 * Shows a list of companions, each row with a nickname, a selection circle and a light-simulator
 * label. Taps change the bound CompanionModel objects in place, so getCompanions returns the
 * edited models. Selecting a companion clears the active flag on every companion whose address
 * differs; deselecting also turns its simulator off. The string resolver, context and inflater are
 * supplied from outside, and initInflater must run before any row is created.
 */
package holi.io.bonjour.presentation.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.domain.model.CompanionModel;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.view.component.CircularProgressView;
import holi.io.bonjour.presentation.view.dialog.YesNoDialog;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class CompanionAdapter extends RecyclerView.Adapter {

	Context context;

	StringResolver strings;

	LayoutInflater inflater;

	/**
	 * Starts empty so getItemCount is valid before setCompanions is called.
	 */
	List<CompanionModel> companions = new ArrayList<>();

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((CompanionViewHolder)holder, position);
	}

	/**
	 * Builds the inflater from context, so context must already be set.
	 */
	void initInflater() {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount() {
		return companions.size();
	}

	/**
	 * The list is stored as given, so the row taps below change the caller's own models.
	 */
	public void setCompanions(List<CompanionModel> companions) {
		this.companions = companions;
		notifyDataSetChanged();
	}

	public List<CompanionModel> getCompanions() {
		return companions;
	}

	public CompanionViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the row view itself.
		View view = inflater.inflate(R.layout.item_companion, parent, false);
		CompanionViewHolder holder = new CompanionViewHolder(view);
		return holder;
	}

	public void bindViewHolder(CompanionViewHolder holder, int position) {
		holder.bind(companions.get(position));
	}

	class CompanionViewHolder extends RecyclerView.ViewHolder {

		TextView nicknameView;
		CircularProgressView selectionView;
		TextView simulatorView;
		/**
		 * The model this row currently shows; the click handlers read this field, so each bind
		 * retargets them without creating new listeners.
		 */
		CompanionModel companion;

		public CompanionViewHolder(View itemView) {
			super(itemView);
			nicknameView = (TextView) itemView.findViewById(R.id.nickname);
			selectionView = (CircularProgressView) itemView.findViewById(R.id.selection);
			simulatorView = (TextView) itemView.findViewById(R.id.simulator);

			// Event Handlers
			// Select a Companion
			// There can be only one Active
			selectionView.setOnClickListener(view -> {
				// Flips the flag on the tapped model; the branch below then reacts to the new
				// value.
				companion.setActive(!companion.getActive());

				if(companion.getActive()) {
					// Addresses are compared ignoring case, so companions sharing the tapped one's
					// address keep their state; all others are deactivated.
					StreamSupport.stream(companions)
							.filter(companion1 -> !companion1.getAddress().equalsIgnoreCase(companion.getAddress()))
							.forEach(companion1 -> companion1.setActive(false));
				}
				// Deactivate the simulator if the Companion is not selected anymore
				else {
					companion.setVisible(false);
					simulatorView.setText(strings.getString(R.string.button_no));
				}

				selectionView.setFillSelect(companion.getActive());
				// A full refresh is needed so the other rows redraw the circles that were just
				// cleared.
				CompanionAdapter.this.notifyDataSetChanged();
			});

			// Set Visibility to Light Simulator
			simulatorView.setOnClickListener(view -> {

				// Confirm makes the companion visible and cancel hides it; either way the label is
				// updated straight away, without a list refresh.
				new YesNoDialog.Builder(context)
						.setTitleRes(R.string.popup_lightsimulator_title)
						.setContentRes(R.string.popup_lightsimulator_message)
						.setCancelListener(() -> {
							companion.setVisible(false);
							simulatorView.setText(strings.getString(R.string.button_no));
						})
						.setConfirmListener(() -> {
							companion.setVisible(true);
							simulatorView.setText(strings.getString(R.string.con_device_light_simulator_yes));
						})
						.build();
			});
		}

		public void bind(CompanionModel companion) {
			this.companion = companion;
			nicknameView.setText(companion.getLabel());
			selectionView.setFillSelect(companion.getActive());

			// The label follows the visible flag: the "yes" simulator text when visible, the "no"
			// text otherwise.
			String strVisibility = strings.getString(companion.getVisible() ? R.string.con_device_light_simulator_yes : R.string.button_no);
			simulatorView.setText(strVisibility);
		}
	}
}
