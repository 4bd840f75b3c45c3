/*
 * Builds a chat transcript from domain items. Each item produces two messages with the same id and
 * timestamp: first the route text sent as the user, then the title sent as Bonjour. Ids come from
 * a counter on the instance, so a reused mapper keeps numbering where it stopped.
 */
package holi.io.bonjour.presentation.mapper;

import holi.io.bonjour.domain.model.Item;
import holi.io.bonjour.presentation.model.MessageModel;
import holi.io.bonjour.presentation.model.Sender;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import java8.util.stream.StreamSupport;

/**
 * Maps domain items to chat messages, one from the user and one from Bonjour per item
 */
public class MessageMapper {


    /**
     * The counter is shared across calls on the same instance: two calls with two items each give
     * ids 1, 1, 2, 2 and then 3, 3, 4, 4.
     */
    int messageSequence = 0;

    public List<MessageModel> toMessages(List<Item> lights) {

        List<MessageModel> messages = new ArrayList<>();


        Sender bonjourSender = createBonjourSender();
        Sender userSender = createUserSender();

        StreamSupport.stream(lights).forEach(item -> {

            String seq = String.valueOf(++messageSequence);

            // The timestamp is in seconds, and the 1000L literal makes the product a long; 90
            // seconds, for example, becomes 90000 ms.
            long milliSeconds= item.getTimestamp()* 1000L;
            Date date = new Date();
            date.setTime(milliSeconds);

            // A newline is added to the user's text; both sender objects are shared by every
            // message in the list.
            messages.add(createMessage(seq, userSender,  item.getRoute().getText() + "\n", date));
            messages.add(createMessage(seq,bonjourSender,  item.getTitle(), date));
        });

        return messages;
    }

    private Sender createBonjourSender() {

        Sender s = new Sender();
        s.setId("2");
        s.setName("BONJOUR");
        return s;
    }

    private Sender createUserSender() {

        Sender s = new Sender();
        s.setId("1");
        s.setName("USER");
        return s;
    }

    public MessageModel createMessage(String sequence,Sender sender, String message, Date date) {

        MessageModel m = new MessageModel();
        m.setUser(sender);
        m.setId(sequence);
        m.setText(message);
        m.setCreatedAt(date);
        return m;

    }

}
