// Stand-in for ChatKit's MessagesListAdapter, written from the app's calls: holds the messages,
// newest first, and shows each as one TextView row, the sender's own ones aligned to the end.
package com.stfalcon.chatkit.messages;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessagesListAdapter<MESSAGE extends IMessage>
        extends RecyclerView.Adapter<MessagesListAdapter.MessageHolder> {

    private final String senderId;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> items = new ArrayList<>();

    /**
     * Messages whose user id equals senderId are the user's own. imageLoader is kept for images;
     * the text rows load none.
     */
    public MessagesListAdapter(String senderId, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.imageLoader = imageLoader;
    }

    /**
     * Adds older messages after the ones held (shown above them). With reverse the given list is
     * taken in reverse order.
     */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        List<MESSAGE> added = new ArrayList<>(messages);
        if (reverse) {
            Collections.reverse(added);
        }
        int start = items.size();
        items.addAll(added);
        notifyItemRangeInserted(start, added.size());
    }

    /** Removes every message. */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                parent.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        return new MessageHolder(textView);
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        MESSAGE message = items.get(position);
        IUser user = message.getUser();
        boolean own = user != null && senderId != null && senderId.equals(user.getId());
        holder.textView.setGravity(own ? Gravity.END : Gravity.START);
        holder.textView.setText(message.getText());
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        MessageHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    public interface ImageLoader {
        void loadImage(ImageView imageView, String url);
    }
}
