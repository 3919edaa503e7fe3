/*
 * Feeds a list of UcsMessage chat records to a list view and builds each row from scratch.
 * setMessages replaces the whole list. getView then picks a left or right, text or voice layout
 * and fills an IMMessageActivity.ViewHolder with that layout's views. It loads the avatar through
 * ImageLoader and decides whether to show a time header by comparing the row with the previous
 * message. Finally it hands the row to the owning activity's bindMessage or onVoiceClick to fill
 * in the content.
 */
package com.lorvaren.xuanr_preschooledu_teacher.im;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_teacher.R;
import com.yzx.tcp.packet.UcsMessage;

import java.util.ArrayList;

/**
 * 具体聊天记录适配器
 */
class IMMessageAdapter extends BaseAdapter
{

    /**
     * Built once from the activity's context and reused for every row inflation.
     */
    private LayoutInflater m_Inflater;

    /**
     * Adapter-owned backing list; setMessages only clears and refills it, so the caller's list
     * object is never held.
     */
    private ArrayList<UcsMessage> m_ListMsg;

    /**
     * Owning activity, which supplies the context and does the content binding for each row.
     */
    final IMMessageActivity activity;

    IMMessageAdapter(IMMessageActivity imMessageActivity)
    {
        activity = imMessageActivity;
        m_Inflater = LayoutInflater.from(activity.context);
        m_ListMsg = new ArrayList<UcsMessage>();
    }

    /**
     * Mime 3 selects the voice layouts, while mime 1 and any other value select the text layouts.
     * A type of 1 picks the right-hand layout and any other type picks the left one.
     */
    private View inflateItemView(UcsMessage message, int position)
    {
        View view = null;
        switch (message.getExtra_mime())
        {
            case 1:
                if (getItemViewType(position) == 1)
                {
                    view = m_Inflater.inflate(R.layout.message_right_text, null);
                }
                else
                {
                    view = m_Inflater.inflate(R.layout.message_left_text, null);
                }
                break;
            case 3:
                if (getItemViewType(position) == 1)
                {
                    view = m_Inflater.inflate(R.layout.message_right_voice, null);
                }
                else
                {
                    view = m_Inflater.inflate(R.layout.message_left_voice, null);
                }
                break;

            default:
                if (getItemViewType(position) == 1)
                {
                    view = m_Inflater.inflate(R.layout.message_right_text, null);
                }
                else
                {
                    view = m_Inflater.inflate(R.layout.message_left_text, null);
                }
                break;

        }
        return view;
    }

    /**
     * The switch has only a default branch, so every type reaches the same return, and both avatar
     * calls in getView receive the same value.
     */
    private String getHeadIconUrl(int type)
    {
        switch (type)
        {
            default:
                break;
        }
        return "";
    }

    public void setMessages(ArrayList<UcsMessage> messages)
    {
        m_ListMsg.clear();
        // A null or empty argument leaves the list cleared, so the view shows no rows.
        if ((messages != null) && (messages.size() > 0))
        {
            m_ListMsg.addAll(messages);
        }
        // Notifies the attached list so it redraws from the new contents.
        super.notifyDataSetChanged();
    }

    public int getCount()
    {
        return m_ListMsg.size();
    }

    public Object getItem(int arg0)
    {
        return m_ListMsg.get(arg0);
    }

    public long getItemId(int arg0)
    {
        return arg0;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The row type is the message's own getType value, the same value inflateItemView tests
        // against 1.
        return ((UcsMessage) getItem(position)).getType();
    }

    /**
     * A fresh view and holder are built on every call; convertView is not read.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
        UcsMessage item = (UcsMessage) getItem(position);

        IMMessageActivity.ViewHolder holder = new IMMessageActivity.ViewHolder(activity);

        View view = inflateItemView(item, position);

        switch (item.getExtra_mime())
        {
            case 1:
                try
                {
                    holder.headIcon = (ImageView) view.findViewById(R.id.tv_head);
                    holder.displayName = (TextView) view.findViewById(R.id.tv_name);
                    holder.txtContent = (TextView) view.findViewById(R.id.txtContent);
                    holder.sendingIv = (ImageView) view.findViewById(R.id.sending);
                    holder.resend = (ImageButton) view.findViewById(R.id.resend);

                }
                catch (Exception e)
                {
                }
                break;
            case 3:
                try
                {
                    holder.headIcon = (ImageView) view.findViewById(R.id.tv_head);
                    holder.displayName = (TextView) view.findViewById(R.id.tv_name);
                    holder.txtContent = (TextView) view.findViewById(R.id.txtContent);
                    holder.voice = (ImageView) view.findViewById(R.id.chatting_voice_btn);
                    holder.sendingIv = (ImageView) view.findViewById(R.id.sending);
                    holder.voiceLength = (TextView) view.findViewById(R.id.vv_length);
                    holder.readStatus = (ImageView) view.findViewById(R.id.unread_status);
                    holder.resend = (ImageButton) view.findViewById(R.id.resend);
                    // The progress bar is looked up only for left-hand (type other than 1) voice
                    // rows.
                    if (item.getType() != 1)
                    {
                        holder.voice_progressBar = (ProgressBar) view.findViewById(R.id.voice_progressBar);
                    }

                }
                catch (Exception e)
                {
                }
                break;

            default:
                break;
        }

        // Type 1 rows request the avatar with getHeadIconUrl(0) and all others with
        // getHeadIconUrl(1).
        if (getItemViewType(position) == 1)
        {
            com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader.getInstance(activity).displayImage(holder.headIcon, getHeadIconUrl(0));
        }
        else
        {
            com.lorvaren.xuanr_preschooledu_teacher.util.ImageLoader.getInstance(activity).displayImage(holder.headIcon, getHeadIconUrl(1));
        }

        TextView chatTime = (TextView) view.findViewById(R.id.tv_time);
        // Long.parseLong throws NumberFormatException if getCurrentTime is not a plain integer
        // string, and this row and the previous one are both parsed.
        long messageTime = Long.parseLong(item.getCurrentTime());
        if (position != 0)
        {
            long lastMessageTime = Long.parseLong(((UcsMessage) getItem(position - 1)).getCurrentTime());

            // A header shows only when the gap to the previous message exceeds 600000. For
            // example, times 1000000 and 1700000 differ by 700000, so the header is shown, while a
            // gap of 500000 hides it.
            if (messageTime - lastMessageTime > 600000)
            {
                chatTime.setText(new ChatTimeFormatter(activity.context, messageTime).formatTime());
                chatTime.setVisibility(View.VISIBLE);
            }
            else
            {
                chatTime.setVisibility(View.GONE);
            }
        }
        else
        {
            // The first row always gets its time text, but its visibility is left as the layout
            // defines it.
            chatTime.setText(new ChatTimeFormatter(activity.context, messageTime).formatTime());
        }

        // Text rows are finished by bindMessage and voice rows by onVoiceClick, which also
        // receives the row view. Rows with other mime values get no content binding.
        switch (item.getExtra_mime())
        {
            case 1:
                activity.bindMessage(item, holder, position);
                break;
            case 3:
                activity.onVoiceClick(item, holder, position, view);
                break;
            default:
                break;
        }
        return view;
    }
}
