/*
 * Reads and writes MIFARE Classic blocks through Android's MifareClassic tag. Each operation
 * authenticates the sector of its block first, and reconnects the tag when the link has dropped.
 * Block reads and writes try key A and fall back to key B only when the key A step throws.
 * Value-block methods build the value layout or use increment, decrement and transfer. The
 * trailer-changing methods share the access-bit fields: parseAccessBits fills them from the card's
 * trailer, buildAccessBytes changes one group and packs all of them, and writeWithKeyA picks the
 * old key that writes the new trailer.
 */
package com.solrilio.android.nfc.io;

import android.nfc.tech.MifareClassic;

import com.zallerix.rfcepayment.util.ByteUtil;
import com.zallerix.rfcepayment.util.exception.RFCSmartCardException;
import com.zallerix.rfcepayment.util.io.mifare.MifareIO;

import java.io.IOException;

public class MifareClassicIO implements MifareIO {

    /**
     * Six bytes of 0xff, the key length that the MifareClassic authenticate calls take.
     */
    public static byte[] DEFAULT_KEY = {(byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff};
    short statusWord;
    /**
     * Set only by parseAccessBits from the trailer just read. The trailer-writing methods read it
     * to choose between the old key A and the old key B, so it always describes the trailer as it
     * was before the write.
     */
    boolean writeWithKeyA;
    private MifareClassic mifare = null;
    /**
     * Access bits C1, C2 and C3 for data blocks 0 to 2 of one sector, each held as 0 or 1. Their
     * defaults are only placeholders; parseAccessBits must overwrite them before buildAccessBytes.
     * Otherwise the groups the caller does not change would be encoded from stale or zero values.
     */
    byte block0C1 = 0x00;
    byte block0C2 = 0x00;
    byte block0C3 = 0x00;
    byte block1C1 = 0x00;
    byte block1C2 = 0x00;
    byte block1C3 = 0x00;
    byte block2C1 = 0x00;
    byte block2C2 = 0x00;
    byte block2C3 = 0x00;
    /**
     * C1, C2 and C3 of the sector trailer itself, filled by parseAccessBits and changed only by
     * codes 32 to 34 in buildAccessBytes.
     */
    byte trailerC1 = 0x00;
    byte trailerC2 = 0x00;
    byte trailerC3 = 0x00;

    /**
     * Connects at once if needed. A failed connect is only printed, and each later operation tries
     * again through ensureConnected.
     */
    public MifareClassicIO(MifareClassic mifareClassic) {
        mifare = mifareClassic;
        if (!mifare.isConnected()) {
            try {
                mifare.connect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when key A authenticates. If the key A call returns false, the result is false
     * and key B is not tried. Key B is used only when key A throws and keyB is not null.
     */
    public boolean authenticateSector(int blockIndex, byte[] keyA, byte[] keyB) {
        try {
            ensureConnected();
            // The sector number is the block number divided by 4, which fits sectors of four
            // blocks; block 9 gives sector 2.
            if (mifare.authenticateSectorWithKeyA(blockIndex / 4, keyA))
                return true;
        } catch (IOException e) {
            // key B is tried only when key A authentication fails with an error
            if (keyB == null)
                return false;
            try {
                ensureConnected();
                if (mifare.authenticateSectorWithKeyB(blockIndex / 4, keyB))
                    return true;
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Maps an access-condition code to a C1 C2 C3 triple. For codes other than 32 to 34,
     * blockIndex 1, 2 or 3 selects data block 0, 1 or 2, and any other index changes nothing. The
     * fields are changed in place, so the result also carries every group that parseAccessBits
     * read earlier. Example: code 19 with blockIndex 2 sets block 1 to C1=1, C2=1, C3=0.
     */
    public byte[] buildAccessBytes(byte accessCondition, byte blockIndex) {
        switch (accessCondition) {
            // Codes 16, 17, 18 and 23 all give the chosen block 0 0 0.
            case 16:
                if (blockIndex == 1) {
                    block0C1 = 0x00;
                    block0C2 = 0x00;
                    block0C3 = 0x00;
                }
                if (blockIndex == 2) {
                    block1C1 = 0x00;
                    block1C2 = 0x00;
                    block1C3 = 0x00;
                }
                if (blockIndex == 3) {
                    block2C1 = 0x00;
                    block2C2 = 0x00;
                    block2C3 = 0x00;
                }
                break;
            case 17:
                if (blockIndex == 1) {
                    block0C1 = 0x00;
                    block0C2 = 0x00;
                    block0C3 = 0x00;
                }
                if (blockIndex == 2) {
                    block1C1 = 0x00;
                    block1C2 = 0x00;
                    block1C3 = 0x00;
                }
                if (blockIndex == 3) {
                    block2C1 = 0x00;
                    block2C2 = 0x00;
                    block2C3 = 0x00;
                }
                break;
            case 18:
                if (blockIndex == 1) {
                    block0C1 = 0x00;
                    block0C2 = 0x00;
                    block0C3 = 0x00;
                }
                if (blockIndex == 2) {
                    block1C1 = 0x00;
                    block1C2 = 0x00;
                    block1C3 = 0x00;
                }
                if (blockIndex == 3) {
                    block2C1 = 0x00;
                    block2C2 = 0x00;
                    block2C3 = 0x00;
                }
                break;
            case 19:
                if (blockIndex == 1) {
                    block0C1 = 0x01;
                    block0C2 = 0x01;
                    block0C3 = 0x00;
                }
                if (blockIndex == 2) {
                    block1C1 = 0x01;
                    block1C2 = 0x01;
                    block1C3 = 0x00;
                }
                if (blockIndex == 3) {
                    block2C1 = 0x01;
                    block2C2 = 0x01;
                    block2C3 = 0x00;
                }
                break;
            case 20:
                if (blockIndex == 1) {
                    block0C1 = 0x00;
                    block0C2 = 0x00;
                    block0C3 = 0x01;
                }
                if (blockIndex == 2) {
                    block1C1 = 0x00;
                    block1C2 = 0x00;
                    block1C3 = 0x01;
                }
                if (blockIndex == 3) {
                    block2C1 = 0x00;
                    block2C2 = 0x00;
                    block2C3 = 0x01;
                }
                break;
            case 21:
                if (blockIndex == 1) {
                    block0C1 = 0x00;
                    block0C2 = 0x01;
                    block0C3 = 0x01;
                }
                if (blockIndex == 2) {
                    block1C1 = 0x00;
                    block1C2 = 0x01;
                    block1C3 = 0x01;
                }
                if (blockIndex == 3) {
                    block2C1 = 0x00;
                    block2C2 = 0x01;
                    block2C3 = 0x01;
                }
                break;
            case 22:
                if (blockIndex == 1) {
                    block0C1 = 0x01;
                    block0C2 = 0x00;
                    block0C3 = 0x00;
                }
                if (blockIndex == 2) {
                    block1C1 = 0x01;
                    block1C2 = 0x00;
                    block1C3 = 0x00;
                }
                if (blockIndex == 3) {
                    block2C1 = 0x01;
                    block2C2 = 0x00;
                    block2C3 = 0x00;
                }
                break;
            case 23:
                if (blockIndex == 1) {
                    block0C1 = 0x00;
                    block0C2 = 0x00;
                    block0C3 = 0x00;
                }
                if (blockIndex == 2) {
                    block1C1 = 0x00;
                    block1C2 = 0x00;
                    block1C3 = 0x00;
                }
                if (blockIndex == 3) {
                    block2C1 = 0x00;
                    block2C2 = 0x00;
                    block2C3 = 0x00;
                }
                break;
            case 24:
                if (blockIndex == 1) {
                    block0C1 = 0x00;
                    block0C2 = 0x01;
                    block0C3 = 0x00;
                }
                if (blockIndex == 2) {
                    block1C1 = 0x00;
                    block1C2 = 0x01;
                    block1C3 = 0x00;
                }
                if (blockIndex == 3) {
                    block2C1 = 0x00;
                    block2C2 = 0x01;
                    block2C3 = 0x00;
                }
                break;
            case 25:
                if (blockIndex == 1) {
                    block0C1 = 0x01;
                    block0C2 = 0x00;
                    block0C3 = 0x01;
                }
                if (blockIndex == 2) {
                    block1C1 = 0x01;
                    block1C2 = 0x00;
                    block1C3 = 0x01;
                }
                if (blockIndex == 3) {
                    block2C1 = 0x01;
                    block2C2 = 0x00;
                    block2C3 = 0x01;
                }
                break;
            // sector trailer access bits
            case 32:
                trailerC1 = 0x00;
                trailerC2 = 0x00;
                trailerC3 = 0x01;
                break;
            case 33:
                trailerC1 = 0x00;
                trailerC2 = 0x01;
                trailerC3 = 0x01;
                break;
            case 34:
                trailerC1 = 0x01;
                trailerC2 = 0x00;
                trailerC3 = 0x01;
                break;
            // Code 72 gives the chosen block 1 1 1.
            case 72:
                if (blockIndex == 1) {
                    block0C1 = 0x01;
                    block0C2 = 0x01;
                    block0C3 = 0x01;
                }
                if (blockIndex == 2) {
                    block1C1 = 0x01;
                    block1C2 = 0x01;
                    block1C3 = 0x01;
                }
                if (blockIndex == 3) {
                    block2C1 = 0x01;
                    block2C2 = 0x01;
                    block2C3 = 0x01;
                }
                break;
            // An unknown code leaves every field unchanged, so the result re-encodes the bits last
            // parsed.
            default:
                break;
        }
        // The fields are passed grouped by C1, then C2, then C3, in the argument order that
        // encodeAccessBits expects.
        return encodeAccessBits(block0C1, block1C1, block2C1, trailerC1,
                block0C2, block1C2, block2C2, trailerC2,
                block0C3, block1C3, block2C3, trailerC3);
    }

    /**
     * Packs twelve access bits into the three trailer access bytes. Byte 0 holds inverted C2 in
     * the high nibble and inverted C1 in the low nibble. Byte 1 holds C1 high and inverted C3 low.
     * Byte 2 holds C3 high and C2 low. In each nibble, bit 3 is the trailer and bits 2 to 0 are
     * blocks 2 to 0. Only the lowest bit of each argument survives the shift and mask.
     */
    public byte[] encodeAccessBits(byte C1Block0, byte C1Block1, byte C1Block2, byte C1trailer,
                                   byte C2Block0, byte C2Block1, byte C2Block2, byte C2trailer,
                                   byte C3Block0, byte C3Block1, byte C3Block2, byte C3trailer) {
        // Worked example: all bits 0 except trailer C3=1 gives FF 07 80. With every bit 0 it gives
        // FF 0F 00. The fourth byte is 0x00, and the callers copy it over the trailer's general
        // purpose byte.
        byte[] accessBits = {
                (byte) ((((~C2trailer) << 7) & 0x80) | ((~C2Block2 << 6) & 0x40) | ((~C2Block1) << 5 & 0x20) | ((~C2Block0) << 4 & 0x10)
                        | ((~C1trailer << 3) & 0x08) | (~C1Block2 << 2 & 0x04) | ((~C1Block1) << 1 & 0x02) | ((~C1Block0 << 0) & 0x01)),
                (byte) (((C1trailer << 7) & 0x80) | ((C1Block2 << 6) & 0x40) | ((C1Block1) << 5 & 0x20) | ((C1Block0) << 4 & 0x10)
                        | ((~C3trailer << 3) & 0x08) | (~C3Block2 << 2 & 0x04) | ((~C3Block1) << 1 & 0x02) | ((~C3Block0 << 0) & 0x01)),
                (byte) (((C3trailer << 7) & 0x80) | ((C3Block2 << 6) & 0x40) | ((C3Block1) << 5 & 0x20) | ((C3Block0) << 4 & 0x10)
                        | ((C2trailer << 3) & 0x08) | (C2Block2 << 2 & 0x04) | ((C2Block1) << 1 & 0x02) | ((C2Block0 << 0) & 0x01)),
                0x00
        };
        return accessBits;
    }

    /**
     * Lays out a MIFARE value block. Bytes 0-3 hold the value, 4-7 its bitwise inverse, and 8-11
     * the value again. Bytes 12 to 15 hold the address, its inverse, the address and its inverse.
     * The value needs at least four bytes, and only the low 8 bits of the address are kept.
     */
    public byte[] buildValueBlock(byte[] value, int address) {
        byte[] valueBlock = new byte[16];
        byte i = 0;
        for (; i < 4; ++i) {
            valueBlock[i] = value[i];
            valueBlock[8 + i] = valueBlock[i];
            valueBlock[4 + i] = (byte) ~valueBlock[i];
        }
        // Example: address 5 gives bytes 12 to 15 of 05 FA 05 FA.
        valueBlock[12] = (byte) address;
        valueBlock[14] = (byte) address;
        valueBlock[13] = (byte) ~address;
        valueBlock[15] = (byte) ~address;
        return valueBlock;
    }

    /**
     * Takes trailer byte 7 as the first argument and byte 8 as the second. The bits come from
     * nibbles: C1 from the high nibble of byte 7, C3 from the high nibble of byte 8, and C2 from
     * the low nibble of byte 8. The inverted copies in byte 6 and in the low nibble of byte 7 are
     * not read.
     */
    public void parseAccessBits(byte C1C2, byte C3) {
        // Example: bytes 07 and 80 give every C1 and C2 as 0 and only trailerC3 as 1, so
        // writeWithKeyA becomes true.
        trailerC1 = (byte) ((C1C2 & 0x80) >> 7);
        block2C1 = (byte) ((C1C2 & 0x40) >> 6);
        block1C1 = (byte) ((C1C2 & 0x20) >> 5);
        block0C1 = (byte) ((C1C2 & 0x10) >> 4);

        trailerC3 = (byte) ((C3 & 0x80) >> 7);
        block2C3 = (byte) ((C3 & 0x40) >> 6);
        block1C3 = (byte) ((C3 & 0x20) >> 5);
        block0C3 = (byte) ((C3 & 0x10) >> 4);

        trailerC2 = (byte) ((C3 & 0x08) >> 3);
        block2C2 = (byte) ((C3 & 0x04) >> 2);
        block1C2 = (byte) ((C3 & 0x02) >> 1);
        block0C2 = (byte) ((C3 & 0x01) >> 0);

        // trailer access bits C1 C2 C3 = 0 0 1 let key A write the sector trailer
        if (trailerC3 == 1 && trailerC2 == 0 && trailerC1 == 0)
            writeWithKeyA = true;
        else
            writeWithKeyA = false;

    }

    /**
     * sector trailer: keyA ac keyB
     */
    public boolean changeSectorKey(int sectorTrailerAddress, byte accessCondition,
                                   byte[] oldKeyA, byte[] oldKeyB, byte[] newKeyA, byte[] newKeyB) {
        // Rewrites a sector trailer with new keys. The trailer is read with old key A, then parsed
        // so that the data-block access bits stay as the card has them. Only the trailer bits
        // change, and only for codes 32 to 34. Any null key returns false before the card is
        // touched.
        boolean done = true;
        if (oldKeyA == null || oldKeyB == null || newKeyA == null || newKeyB == null) {
            done = false;
        } else {
            int offset = 0;
            byte[] buffer = new byte[16];
            // Key B is passed as null, so the read fails if key A does not work.
            if (!read(sectorTrailerAddress, buffer, 0, oldKeyA, null)) {
                done = false;
            } else {
                parseAccessBits(buffer[7], buffer[8]);
                // Index 0 selects no data block, so only a trailer code can change the bits.
                byte[] accessBits = buildAccessBytes(accessCondition, (byte) 0);

                // For six-byte keys the result is key A in bytes 0-5, the four access bytes in 6-9
                // and key B in 10-15. The offset steps by 4 so that key B starts after the general
                // purpose byte.
                System.arraycopy(newKeyA, 0, buffer, offset, newKeyA.length);
                offset += newKeyA.length;
                System.arraycopy(accessBits, 0, buffer, offset, accessBits.length);
                offset += 4;
                System.arraycopy(newKeyB, 0, buffer, offset, newKeyB.length);
                offset += newKeyB.length;

                // The key is chosen from the old trailer's bits, because the card still checks the
                // write against the old keys.
                if (writeWithKeyA) {
                    if (!write(sectorTrailerAddress, buffer, 0, oldKeyA, null)) {
                        done = false;
                    }
                } else {
                    if (!write(sectorTrailerAddress, buffer, 0, null, oldKeyB)) {
                        done = false;
                    }
                }
            }
        }
        return done;
    }

    /**
     * Authenticates with key B only, and oldKeyA is not consulted. Returns false when
     * authentication fails or throws. The connection is left open, unlike in increment.
     */
    public boolean decrement(int decrementValue, int blockAddress, byte[] oldKeyA, byte[] oldKeyB) {
        try {
            ensureConnected();
            if (mifare.authenticateSectorWithKeyB(blockAddress / 4, oldKeyB)) {
                // Android's decrement works in the tag's internal register, and transfer stores
                // the result back into the same block.
                mifare.decrement(blockAddress, decrementValue);
                mifare.transfer(blockAddress);
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the ID of the Tag the MifareClassic object came from.
     */
    public byte[] getUID() {
        byte[] UID = mifare.getTag().getId();
        return UID;
    }

    /**
     * Uses the same key B authentication as decrement and fails in the same cases.
     */
    public boolean increment(int incrementValue, int blockAddress, byte[] oldKeyA, byte[] oldKeyB) {
        try {
            ensureConnected();
            if (mifare.authenticateSectorWithKeyB(blockAddress / 4, oldKeyB)) {
                mifare.increment(blockAddress, incrementValue);
                mifare.transfer(blockAddress);
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The connection is closed on every exit, success included, and the next
                // call connects again.
                mifare.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Reads consecutive blocks, each 16 bytes, at offset, offset+16 and so on. It stops at the
     * first failure and leaves the blocks already copied in the buffer. The buffer needs
     * numberOfBlocks*16 bytes after offset. A count of 0 returns true.
     */
    public boolean read(int blockAddress, int numberOfBlocks, byte[] buffer, int offset, byte[] oldKeyA, byte[] oldKeyB) {
        boolean done = true;
        for (int i = 0; i < numberOfBlocks; i++) {
            if (!read(blockAddress + i, buffer, offset + i * 16, oldKeyA, oldKeyB)) {
                done = false;
                break;
            }
        }
        return done;
    }

    /**
     * Key B is tried only when key A authentication fails with an error.
     */
    public boolean read(int blockAddress, byte[] buffer, int offset, byte[] oldKeyA, byte[] oldKeyB) {
        // A key A authentication that returns false gives false without trying key B. The buffer
        // needs room for the whole block read, which is 16 bytes, from offset.
        try {
            ensureConnected();
            if (mifare.authenticateSectorWithKeyA(blockAddress / 4, oldKeyA)) {
                byte[] data = mifare.readBlock(blockAddress);
                System.arraycopy(data, 0, buffer, offset, data.length);
                return true;
            }
        } catch (IOException e) {
            // if failed, try KeyB
            if (oldKeyB == null)
                return false;
            try {
                ensureConnected();
                if (mifare.authenticateSectorWithKeyB(blockAddress / 4, oldKeyB)) {
                    byte[] data = mifare.readBlock(blockAddress);
                    System.arraycopy(data, 0, buffer, offset, data.length);
                    return true;
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns the first four bytes of the block as an int divided by 100, so a stored 1050 gives
     * 10. It returns -1 when key A fails to authenticate or the block is shorter than 16 bytes. An
     * IOException leaves as an unchecked RFCSmartCardException. The connection is closed on every
     * exit.
     */
    public int readBalance(int valueBlockIndex, byte[] oldKeyA, byte[] oldKeyB) {
        int value = -1;
        try {
            ensureConnected();
            if (mifare.authenticateSectorWithKeyA(valueBlockIndex / 4, oldKeyA)) {
                byte[] data = mifare.readBlock(valueBlockIndex);
                if (data != null && data.length >= 16) {
                    byte[] valueBytes = new byte[4];
                    System.arraycopy(data, 0, valueBytes, 0, valueBytes.length);
                    // value bytes are stored least significant first
                    value = ByteUtil.byteArrayToIntLeftLeast(valueBytes, 0) / 100;
                }
            }
        } catch (IOException e) {
            // The throw form tells the compiler that control ends here; sneakyThrow itself never
            // returns.
            throw sneakyThrow(new RFCSmartCardException(e.getMessage(), (short) 0));
        } finally {
            try {
                mifare.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Encodes newBalance as four bytes, wraps them in a value block for this block address, and
     * writes it. Returns false if the key B authentication here returns false or anything throws.
     */
    public boolean setBalance(int newBalance, int blockAddress, byte[] oldKeyA, byte[] oldKeyB) {
        boolean done = false;
        try {
            ensureConnected();
            // note keyB must be valid to use valueBlock's read/write operations
            if (mifare.authenticateSectorWithKeyB(blockAddress / 4, oldKeyB)) {
                byte[] data = ByteUtil.intToByteArrayLeftLeast(newBalance);
                data = buildValueBlock(data, blockAddress);
                // write authenticates again, key A first. The key B authentication above only
                // decides whether the write is attempted.
                done = write(blockAddress, data, oldKeyA, oldKeyB);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return done;
    }

    /**
     * Changes the access bits of one data block. It rewrites its sector trailer with the same keys
     * and the other groups as read from the card. Null keys and block 3 return false.
     */
    public boolean setBlockMode(int blockIndex, byte accessCondition, byte[] oldKeyA, byte[] oldKeyB) {
        boolean done = true;
        if (oldKeyA == null || oldKeyB == null) {
            done = false;
        } else {
            byte[] buffer = new byte[16];
            int offset = 0;
            int sectorTrailer = 100;
            // Block 3 is the first sector's trailer, not a data block.
            if (blockIndex == 3) {
                done = false;
            } else if (blockIndex < 3) {
                // blocks 0, 1 and 2 share the sector whose trailer is block 3
                sectorTrailer = 3;
                if (!read(sectorTrailer, buffer, 0, oldKeyA, null)) {
                    done = false;
                } else {
                    parseAccessBits(buffer[7], buffer[8]);
                    // Data blocks 0, 1 and 2 map to groups 1, 2 and 3 of buildAccessBytes.
                    byte sb = (byte) (blockIndex + 1);
                    byte[] accessBits = buildAccessBytes(accessCondition, sb);

                    // The old keys are written back unchanged; only the access bytes and the
                    // general purpose byte differ.
                    System.arraycopy(oldKeyA, 0, buffer, offset, oldKeyA.length);
                    offset += oldKeyA.length;
                    System.arraycopy(accessBits, 0, buffer, offset, accessBits.length);
                    offset += 4;
                    System.arraycopy(oldKeyB, 0, buffer, offset, oldKeyB.length);
                    offset += oldKeyB.length;

                    if (writeWithKeyA) {
                        if (!write(sectorTrailer, buffer, 0, oldKeyA, null)) {
                            done = false;
                        }
                    } else {
                        if (!write(sectorTrailer, buffer, 0, null, oldKeyB)) {
                            done = false;
                        }
                    }
                }
            } else {
                byte sb = 0;
                // calculate the sector of the block
                int intoBlockPart = blockIndex - 3;
                // b rounds (blockIndex - 3) / 4 up to the sector number, and sb is the group.
                // Example: block 5 gives intoBlockPart 2, b 1, sb 2, so trailer 7 and data block
                // 1. Block 8 gives b 2, sb 1, so trailer 11. A trailer such as block 7 gives sb 0,
                // so only trailer codes take effect.
                int b = intoBlockPart / 4;
                sb = (byte) (intoBlockPart % 4);
                if (sb != 0)
                    b++;
                // Sector b has its trailer at 4*b+3. A b above 15 matches no case and leaves the
                // initial 100 as the block to read.
                switch (b) {
                    case 1:
                        sectorTrailer = 7;
                        break;
                    case 2:
                        sectorTrailer = 11;
                        break;
                    case 3:
                        sectorTrailer = 15;
                        break;
                    case 4:
                        sectorTrailer = 19;
                        break;
                    case 5:
                        sectorTrailer = 23;
                        break;
                    case 6:
                        sectorTrailer = 27;
                        break;
                    case 7:
                        sectorTrailer = 31;
                        break;
                    case 8:
                        sectorTrailer = 35;
                        break;
                    case 9:
                        sectorTrailer = 39;
                        break;
                    case 10:
                        sectorTrailer = 43;
                        break;
                    case 11:
                        sectorTrailer = 47;
                        break;
                    case 12:
                        sectorTrailer = 51;
                        break;
                    case 13:
                        sectorTrailer = 55;
                        break;
                    case 14:
                        sectorTrailer = 59;
                        break;
                    case 15:
                        sectorTrailer = 63;
                        break;
                    default:
                        break;
                }
                if (!read(sectorTrailer, buffer, 0, oldKeyA, null)) {
                    done = false;
                } else {
                    parseAccessBits(buffer[7], buffer[8]);
                    byte[] accessBits = buildAccessBytes(accessCondition, sb);

                    System.arraycopy(oldKeyA, 0, buffer, offset, oldKeyA.length);
                    offset += oldKeyA.length;
                    System.arraycopy(accessBits, 0, buffer, offset, accessBits.length);
                    offset += 3;
                    ++offset; // skip the byte
                    System.arraycopy(oldKeyB, 0, buffer, offset, oldKeyB.length);
                    offset += oldKeyB.length;
                    if (writeWithKeyA) {
                        if (!write(sectorTrailer, buffer, 0, oldKeyA, null)) {
                            done = false;
                        }
                    } else {
                        if (!write(sectorTrailer, buffer, 0, null, oldKeyB)) {
                            done = false;
                        }
                    }
                }
            }
        }
        return done;
    }

    /**
     * Replaces the trailer with the new keys, fixed access bytes and general purpose byte 0x69,
     * whatever the access condition was. The old trailer is read with key A and parsed only to
     * choose the writing key. Any null key returns false.
     */
    public boolean uninitCardSector0(int sectorTrailerAddress, byte[] oldKeyA, byte[] oldKeyB,
                                    byte[] newKeyA, byte[] newKeyB) {
        boolean done = true;
        if (oldKeyA == null || oldKeyB == null || newKeyA == null || newKeyB == null) {
            done = false;
        } else {
            int offset = 0;
            byte[] buffer = new byte[16];
            if (!read(sectorTrailerAddress, buffer, 0, oldKeyA, null)) {
                done = false;
            } else {
                parseAccessBits(buffer[7], buffer[8]);

                // FF 07 80 is what encodeAccessBits gives with every data block at 0 0 0 and the
                // trailer at 0 0 1. That lets key A write the trailer afterwards.
                System.arraycopy(newKeyA, 0, buffer, offset, newKeyA.length);
                offset += newKeyA.length;
                // access bytes FF 07 80 and general purpose byte 69
                buffer[offset] = (byte) 0xff;
                ++offset;
                buffer[offset] = (byte) 0x07;
                ++offset;
                buffer[offset] = (byte) 0x80;
                ++offset;
                buffer[offset] = (byte) 0x69;
                ++offset;
                System.arraycopy(newKeyB, 0, buffer, offset, newKeyB.length);
                offset += newKeyB.length;
                // As in changeSectorKey, the writing key follows the old trailer's bits.
                if (writeWithKeyA) {
                    if (!write(sectorTrailerAddress, buffer, 0, oldKeyA, null)) {
                        done = false;
                    }
                } else {
                    if (!write(sectorTrailerAddress, buffer, 0, null, oldKeyB)) {
                        done = false;
                    }
                }
            }
        }
        return done;
    }

    /**
     * Same steps and trailer content as uninitCardSector0, applied to whatever trailer address is
     * given.
     */
    public boolean uninitCardSector1(int sectorTrailerAddress, byte[] oldKeyA, byte[] oldKeyB,
                                    byte[] newKeyA, byte[] newKeyB) {
        boolean done = true;
        if (oldKeyA == null || oldKeyB == null || newKeyA == null || newKeyB == null) {
            done = false;
        } else {
            int offset = 0;
            byte[] buffer = new byte[16];
            if (!read(sectorTrailerAddress, buffer, 0, oldKeyA, null)) {
                done = false;
            } else {
                parseAccessBits(buffer[7], buffer[8]);

                System.arraycopy(newKeyA, 0, buffer, offset, newKeyA.length);
                offset += newKeyA.length;
                // access bytes FF 07 80 and general purpose byte 69
                buffer[offset] = (byte) 0xff;
                ++offset;
                buffer[offset] = (byte) 0x07;
                ++offset;
                buffer[offset] = (byte) 0x80;
                ++offset;
                buffer[offset] = (byte) 0x69;
                ++offset;
                System.arraycopy(newKeyB, 0, buffer, offset, newKeyB.length);
                offset += newKeyB.length;
                if (writeWithKeyA) {
                    if (!write(sectorTrailerAddress, buffer, 0, oldKeyA, null)) {
                        done = false;
                    }
                } else {
                    if (!write(sectorTrailerAddress, buffer, 0, null, oldKeyB)) {
                        done = false;
                    }
                }
            }
        }
        return done;
    }


    /**
     * A null key A throws into the catch so that key B is tried. A key A authentication that
     * returns false ends with false. The data is written as given, so it must be a 16-byte block.
     * offset is not applied to data.
     */
    public boolean write(int blockAddress, byte[] data, int offset, byte[] oldKeyA, byte[] oldKeyB) {
        try {
            ensureConnected();
            if (oldKeyA == null)
                throw new IOException("key A not given");
            if (mifare.authenticateSectorWithKeyA(blockAddress / 4, oldKeyA)) {
                mifare.writeBlock(blockAddress, data);
                return true;
            }
        } catch (IOException e) {
            // if failed, try KeyB
            if (oldKeyB == null)
                return false;
            try {
                ensureConnected();
                if (mifare.authenticateSectorWithKeyB(blockAddress / 4, oldKeyB)) {
                    mifare.writeBlock(blockAddress, data);
                    return true;
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Same as the five-argument write with offset 0.
     */
    public boolean write(int blockAddress, byte[] data, byte[] oldKeyA, byte[] oldKeyB) {
        return write(blockAddress, data, 0, oldKeyA, oldKeyB);
    }

    // Connects the tag again when it is not connected.
    private void ensureConnected() throws IOException {
        if (!mifare.isConnected())
            mifare.connect();
    }

    // Throws the given exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed. The
        // cast is unchecked and erased, so the original checked exception propagates unchanged.
        throw (T) thrown;
    }

}
