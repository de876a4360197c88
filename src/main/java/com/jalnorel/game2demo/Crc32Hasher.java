/*
 * Computes the CRC-32 of a whole byte array once, at construction; getChecksum returns it as an
 * unsigned value held in a long.
 */
package com.jalnorel.game2demo;

import java.util.zip.CRC32;

class Crc32Hasher {

    private CRC32 crc;

    public Crc32Hasher(byte[] data)
    {
        crc = new CRC32();
        crc.update(data);
    }

    public long getChecksum()
    {
        return crc.getValue();
    }

}
