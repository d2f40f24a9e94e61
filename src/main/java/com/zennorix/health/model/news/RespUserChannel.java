/*
 * Holds a user's channel selection as a count, a nickname and two lists of ChannelItem, channels
 * and schannels. toChannels and toSChannels rebuild a stored list by copying each incoming item's
 * site id, code, name, type and new flag into a new ChannelItem. toChannelItem and toSChannelItem
 * copy the stored lists out the same way, so lists moved through these methods don't share
 * ChannelItem objects with the bean. getHobby flattens channels into a comma-joined string of site
 * ids, and ChannelBak is a separate bean holding the same five values.
 */
package com.zennorix.health.model.news;

import com.norvivel.core.bean.ChannelItem;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

public class RespUserChannel extends Entity {

    /**
     * Set only through the four-argument constructor or setCount; nothing here derives it from the
     * size of channels.
     */
    private int count;
    private List<ChannelItem> channels;
    private String nickname;
    private List<ChannelItem> schannels;

    public RespUserChannel() {
        super();
    }

    /**
     * Passes the string to the Entity constructor; the nickname field of this class is not set by
     * it and stays null.
     */
    public RespUserChannel(String nickname) {
        super(nickname);
    }

    public RespUserChannel(int count, String nickname,
                           List<ChannelItem> channels) {
        // Delegates to the four-argument constructor with schannels left null.
        this(count, nickname, channels, null);
    }

    public RespUserChannel(int count, String nickname,
                           List<ChannelItem> channels, List<ChannelItem> schannels) {
        super();
        this.count = count;
        this.channels = channels;
        this.nickname = nickname;
        this.schannels = schannels;
    }

    public int getCount() {
        return count;
    }

    public List<ChannelItem> getChannels() {
        return channels;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setChannels(List<ChannelItem> channels) {
        this.channels = channels;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<ChannelItem> getSchannels() {
        return schannels;
    }

    public void setSchannels(List<ChannelItem> schannels) {
        this.schannels = schannels;
    }

    /**
     * Replaces channels with a new list of copies of the given items; for a null or empty
     * argument, channels becomes the new list with nothing added rather than keeping its old
     * content.
     */
    public void toChannels(List<ChannelItem> list) {
        List<ChannelItem> channels = ListUtils.newArrayList();
        if (CollectionUtils.isNotEmpty(list)) {
            for (ChannelItem item : list) {
                // ChannelItem's constructor takes name before type, the reverse of ChannelBak's
                // order, so keep this argument order when editing.
                channels.add(new ChannelItem(item.getSiteId(), item.getCode(), item.getName(), item.getType(), item.getNewFlag()));
            }
        }
        this.channels = channels;
    }

    /**
     * Collects each channel's site id into a raw list and joins them with a comma, e.g. site ids 3
     * and 7 give 3,7; with no channels the join runs on an empty list.
     */
    public String getHobby() {
        List list = ListUtils.newArrayList();
        if (CollectionUtils.isNotEmpty(channels)) {
            for (ChannelItem item : channels) {
                list.add(item.getSiteId());
            }
        }
        return StringUtils.join(list, ",");
    }

    /**
     * Same copy as toChannels, but the result replaces schannels instead.
     */
    public void toSChannels(List<ChannelItem> list) {
        List<ChannelItem> channels = ListUtils.newArrayList();
        if (CollectionUtils.isNotEmpty(list)) {
            for (ChannelItem item : list) {
                channels.add(new ChannelItem(item.getSiteId(), item.getCode(), item.getName(), item.getType(), item.getNewFlag()));
            }
        }
        this.schannels = channels;
    }

    /**
     * Returns copies of the stored channels, so changes to the returned items don't reach this
     * bean; a null or empty channels yields a list with nothing added.
     */
    public List<ChannelItem> toChannelItem() {
        List<ChannelItem> channelItems = ListUtils.newArrayList();
        if (CollectionUtils.isNotEmpty(channels)) {
            for (ChannelItem channel : channels) {
                channelItems.add(new ChannelItem(channel.getSiteId(), channel.getCode(), channel.getName(), channel.getType(), channel.getNewFlag()));
            }
        }
        return channelItems;
    }

    public List<ChannelItem> toSChannelItem() {
        List<ChannelItem> channelItems = ListUtils.newArrayList();
        if (CollectionUtils.isNotEmpty(schannels)) {
            for (ChannelItem channel : schannels) {
                channelItems.add(new ChannelItem(channel.getSiteId(), channel.getCode(), channel.getName(), channel.getType(), channel.getNewFlag()));
            }
        }
        return channelItems;
    }

    /**
     * Stores the same five values as ChannelItem, but its constructor is ordered siteId, code,
     * type, name, newFlag.
     */
    public static class ChannelBak extends Entity {

        private Long siteId;
        private String code;
        private String type;
        private String name;
        private String newFlag;

        public Long getSiteId() {
            return siteId;
        }

        public void setSiteId(Long siteId) {
            this.siteId = siteId;
        }

        public ChannelBak() {
            super();
        }

        public ChannelBak(Long siteId, String code, String type, String name, String newFlag) {
            this.siteId = siteId;
            this.code = code;
            this.type = type;
            this.name = name;
            this.newFlag = newFlag;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNewFlag() {
            return newFlag;
        }

        public void setNewFlag(String newFlag) {
            this.newFlag = newFlag;
        }

    }

}
