/*
 * Shows a help screen as a vertical list of titled entries built from string resources.
 * setUpRecycler needs recyclerView, adapter and stringResolver to be set first. It sets up the
 * list, then gives the adapter the row layout and the entries that buildHelpItems produces. Each
 * entry reuses ContactGroup: the title is its name and the body text is its only member. close
 * just ends the activity.
 */
package holi.io.bonjour.presentation.view.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import holi.io.bonjour.R;
import holi.io.bonjour.domain.model.ContactGroup;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.view.adapter.HelpAdapter;

import java.util.ArrayList;
import java.util.List;

public class SetupHelpActivity extends AppCompatActivity {

    /**
     * Turns resource ids into text for both titles and bodies, and is dereferenced on every
     * lookup, so it must be set before buildHelpItems runs.
     */
    StringResolver stringResolver;

    RecyclerView recyclerView;

    HelpAdapter adapter;

    /**
     * Finishes without setting any result for a caller.
     */
    void close() {
        finish();
    }

    void setUpRecycler() {
        // LinearLayoutManager with its default orientation gives a single vertical column of
        // entries.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The row layout and the data both go to the adapter before it is attached to the list.
        adapter.setLayoutRes(R.layout.item_setup_help);
        adapter.setItems(buildHelpItems());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds sixteen groups, each pairing a title resource with the text resource of the same
     * suffix. Example: needhelp_setup_title_4 becomes the name, and needhelp_setup_text_4 becomes
     * a member list of one string.
     */
    private List<ContactGroup> buildHelpItems(){
        ContactGroup setup_1 = new ContactGroup();
        setup_1.setName(resolveString(R.string.needhelp_setup_title_1));
        // With a single id, resolveStrings returns a list of exactly one string.
        setup_1.setMembers(resolveStrings(R.string.needhelp_setup_text_1));

        ContactGroup setup_3 = new ContactGroup();
        setup_3.setName(resolveString(R.string.needhelp_setup_title_3));
        setup_3.setMembers(resolveStrings(R.string.needhelp_setup_text_3));

        ContactGroup setup_4 = new ContactGroup();
        setup_4.setName(resolveString(R.string.needhelp_setup_title_4));
        setup_4.setMembers(resolveStrings(R.string.needhelp_setup_text_4));

        ContactGroup setup_5 = new ContactGroup();
        setup_5.setName(resolveString(R.string.needhelp_setup_title_5));
        setup_5.setMembers(resolveStrings(R.string.needhelp_setup_text_5));

        ContactGroup setup_6 = new ContactGroup();
        setup_6.setName(resolveString(R.string.needhelp_setup_title_6));
        setup_6.setMembers(resolveStrings(R.string.needhelp_setup_text_6));

        ContactGroup setup_7 = new ContactGroup();
        setup_7.setName(resolveString(R.string.needhelp_setup_title_7));
        setup_7.setMembers(resolveStrings(R.string.needhelp_setup_text_7));

        ContactGroup setup_8 = new ContactGroup();
        setup_8.setName(resolveString(R.string.needhelp_setup_title_8));
        setup_8.setMembers(resolveStrings(R.string.needhelp_setup_text_8));

        ContactGroup setup_9 = new ContactGroup();
        setup_9.setName(resolveString(R.string.needhelp_setup_title_9));
        setup_9.setMembers(resolveStrings(R.string.needhelp_setup_text_9));

        ContactGroup setup_10 = new ContactGroup();
        setup_10.setName(resolveString(R.string.needhelp_setup_title_10));
        setup_10.setMembers(resolveStrings(R.string.needhelp_setup_text_10));

        ContactGroup setup_11 = new ContactGroup();
        setup_11.setName(resolveString(R.string.needhelp_setup_title_11));
        setup_11.setMembers(resolveStrings(R.string.needhelp_setup_text_11));

        ContactGroup setup_12 = new ContactGroup();
        setup_12.setName(resolveString(R.string.needhelp_setup_title_12));
        setup_12.setMembers(resolveStrings(R.string.needhelp_setup_text_12));

        ContactGroup setup_13 = new ContactGroup();
        setup_13.setName(resolveString(R.string.needhelp_setup_title_13));
        setup_13.setMembers(resolveStrings(R.string.needhelp_setup_text_13));

        ContactGroup setup_14 = new ContactGroup();
        setup_14.setName(resolveString(R.string.needhelp_setup_title_14));
        setup_14.setMembers(resolveStrings(R.string.needhelp_setup_text_14));

        ContactGroup setup_15 = new ContactGroup();
        setup_15.setName(resolveString(R.string.needhelp_setup_title_15));
        setup_15.setMembers(resolveStrings(R.string.needhelp_setup_text_15));

        ContactGroup setup_16= new ContactGroup();
        setup_16.setName(resolveString(R.string.needhelp_setup_title_16));
        setup_16.setMembers(resolveStrings(R.string.needhelp_setup_text_16));

        ContactGroup setup_17= new ContactGroup();
        setup_17.setName(resolveString(R.string.needhelp_setup_title_17));
        setup_17.setMembers(resolveStrings(R.string.needhelp_setup_text_17));

        // The order of the add calls is the order the adapter receives. A new entry needs both a
        // block above and an add call here.
        List<ContactGroup> groups = new ArrayList<>();

        groups.add(setup_1);
        groups.add(setup_3);
        groups.add(setup_4);
        groups.add(setup_5);
        groups.add(setup_6);
        groups.add(setup_7);
        groups.add(setup_8);
        groups.add(setup_9);
        groups.add(setup_10);
        groups.add(setup_11);
        groups.add(setup_12);
        groups.add(setup_13);
        groups.add(setup_14);
        groups.add(setup_15);
        groups.add(setup_16);
        groups.add(setup_17);



        return groups;
    }

    private String resolveString(int id){
        return stringResolver.getString(id);
    }

    /**
     * Resolves each id in argument order into a new list. With no ids it returns an empty list,
     * and repeated ids give repeated strings.
     */
    private List<String> resolveStrings(int... ids){
        List<String> strings = new ArrayList<>();
        for(int id : ids)
            strings.add(stringResolver.getString(id));
        return strings;
    }

}
