package com.xiaomi.gamecenter.channel.zipchannel;

/**
 * The 6 bytes that end a zip comment holding a channel.
 */
public class ChannelMagic {
    public static final byte[] magic = {'Z', 'C', 'H', 'A', 'N', 'L'};
}
