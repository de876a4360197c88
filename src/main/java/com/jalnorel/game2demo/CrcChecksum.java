/*
 * Computes a CRC-32 of a byte array once, at construction, and reports it as a long.
 */
package com.jalnorel.game2demo;

import java.util.zip.CRC32;

class CrcChecksum {

    private CRC32 crc = new CRC32();

    public CrcChecksum(byte[] bytes){
        crc.update(bytes);
    }

    public long getChecksum(){
        return crc.getValue();
    }

}
