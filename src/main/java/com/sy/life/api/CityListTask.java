/*
 * Loads the full city list, sorts it with CityPinyinComparator, and rebuilds the static
 * ActivityRedirect.letterIndex table, which maps each letter to the position of the first city
 * whose pinyin starts with it. The table is shared state: every run overwrites it, and its
 * positions refer to the sorted order of the list this task returns. Slot 0 is always 0, slots 1
 * to 26 stand for A to Z, and slots with no matching city hold -1.
 */
package com.sy.life.api;

import com.sy.life.entity.City;
import com.sy.life.entity.CityList;
import com.sy.life.request.ApiRequest;
import com.sy.life.util.ActivityRedirect;
import net.pridera.framework.async.BackgroundWork;
import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.ErrorCodeException;

import java.util.Collections;
import java.util.List;

/**
 * @Package com.sy.life.api
 * @Description: 读取城市列表接口的调度工作
 */

final class CityListTask implements BackgroundWork {
    final CityService service;

    /**
     * @param service 
     */
    CityListTask(CityService service) {
        this.service = service;
    }

    @Override
    public Object run(Object... params) throws DatabaseException, ErrorCodeException {
        // A fresh ApiRequest is built on every run, and load gets a null parameter map with false
        // as its second argument.
        ApiRequest cityLoader = new ApiRequest(new CityList());
        CityList list = (CityList)cityLoader.load(null, false);
        
        // cities is the entity's own list, not a copy, so Collections.sort reorders the list
        // inside the returned CityList in place.
        List<City> cities = list.mListCity;
        // The comparator receives this task's CityService; the loop below depends on this ordering
        // because it records first-seen positions.
        Collections.sort(cities, new CityPinyinComparator(service)); // 根据a-z进行排序源数据
        
        // 初始化字母顺序的索引
        for (int i = 0; i < 27; i++) {                
            // Every slot starts at -1, which the checks below read as not yet set; letterIndex
            // must hold at least 27 entries.
            ActivityRedirect.letterIndex[i]= -1;
        }
        // Slot 0 is set to 0 unconditionally, even for an empty list.
        ActivityRedirect.letterIndex[0] = 0;
        // With an empty list the loop never runs, leaving slots 1 to 26 at -1.
        int size = cities.size();
        for (int i = 0; i < size; i++) {
            // Only the first pinyin character is used, so each city's pinyin must be non-null and
            // non-empty, or charAt(0) throws.
            char c1 = cities.get(i).pinyin.charAt(0);

            // Each letter, upper or lower case, maps to its alphabet position plus one, e.g. 'c'
            // or 'C' to slot 3. The loop walks the sorted list in order and a slot is written only
            // while it is still negative, so each slot keeps the first index. For a sorted list
            // anshan, baoding, beijing, chengdu, slot 1 gets 0, slot 2 gets 1 (beijing at 2 is
            // skipped), and slot 3 gets 3.
            switch (c1) {
            case 'a':
            case 'A':
                if (ActivityRedirect.letterIndex[1] < 0) {
                        ActivityRedirect.letterIndex[1] = i;
                }
                break;
            case 'b':
            case 'B':
                if (ActivityRedirect.letterIndex[2] < 0) {
                    ActivityRedirect.letterIndex[2] = i;
                }
                break;
            case 'c':
            case 'C':
                if (ActivityRedirect.letterIndex[3] < 0) {
                    ActivityRedirect.letterIndex[3] = i;
                }
                break;
            case 'd':
            case 'D':
                if (ActivityRedirect.letterIndex[4] < 0) {
                    ActivityRedirect.letterIndex[4] = i;
                }
                break;
            case 'e':
            case 'E':
                if (ActivityRedirect.letterIndex[5] < 0) {
                    ActivityRedirect.letterIndex[5] = i;
                }
                break;
            case 'f':
            case 'F':
                if (ActivityRedirect.letterIndex[6] < 0) {
                    ActivityRedirect.letterIndex[6] = i;
                }
                break;
            case 'g':
            case 'G':
                if (ActivityRedirect.letterIndex[7] < 0) {
                    ActivityRedirect.letterIndex[7] = i;
                }
                break;
            case 'h':
            case 'H':
                if (ActivityRedirect.letterIndex[8] < 0) {
                    ActivityRedirect.letterIndex[8] = i;
                }
                break;
            case 'i':
            case 'I':
                if (ActivityRedirect.letterIndex[9] < 0) {
                    ActivityRedirect.letterIndex[9] = i;
                }
                break;
            case 'j':
            case 'J':
                if (ActivityRedirect.letterIndex[10] < 0) {
                    ActivityRedirect.letterIndex[10] = i;
                }
                break;
            case 'k':
            case 'K':
                if (ActivityRedirect.letterIndex[11] < 0) {
                    ActivityRedirect.letterIndex[11] = i;
                }
                break;
            case 'l':
            case 'L':
                if (ActivityRedirect.letterIndex[12] < 0) {
                    ActivityRedirect.letterIndex[12] = i;
                }
                break;
            case 'm':
            case 'M':
                if (ActivityRedirect.letterIndex[13] < 0) {
                    ActivityRedirect.letterIndex[13] = i;
                }
                break;
            case 'n':
            case 'N':
                if (ActivityRedirect.letterIndex[14] < 0) {
                    ActivityRedirect.letterIndex[14] = i;
                }
                break;
            case 'o':
            case 'O':
                if (ActivityRedirect.letterIndex[15] < 0) {
                    ActivityRedirect.letterIndex[15] = i;
                }
                break;
            case 'p':
            case 'P':
                if (ActivityRedirect.letterIndex[16] < 0) {
                     ActivityRedirect.letterIndex[16] = i;
                }
                break;
            case 'q':
            case 'Q':
                if (ActivityRedirect.letterIndex[17] < 0) {
                    ActivityRedirect.letterIndex[17] = i;
                }
                break;
            case 'r':
            case 'R':
                if (ActivityRedirect.letterIndex[18] < 0) {
                    ActivityRedirect.letterIndex[18] = i;
                }
                break;
            case 's':
            case 'S':
                if (ActivityRedirect.letterIndex[19] < 0) {
                     ActivityRedirect.letterIndex[19] = i;
                }
                break;
            case 't':
            case 'T':
                if (ActivityRedirect.letterIndex[20] < 0) {
                    ActivityRedirect.letterIndex[20] = i;
                }
                break;
            case 'u':
            case 'U':
                if (ActivityRedirect.letterIndex[21] < 0) {
                    ActivityRedirect.letterIndex[21] = i;
                }
                break;
            case 'v':
            case 'V':
                if (ActivityRedirect.letterIndex[22] < 0) {
                    ActivityRedirect.letterIndex[22] = i;
                }
                break;
            case 'w':
            case 'W':
                if (ActivityRedirect.letterIndex[23] < 0) {
                    ActivityRedirect.letterIndex[23] = i;
                }
                break;
            case 'x':
            case 'X':
                if (ActivityRedirect.letterIndex[24] < 0) {
                    ActivityRedirect.letterIndex[24] = i;
                }
                break;
            case 'y':
            case 'Y':
                if (ActivityRedirect.letterIndex[25] < 0) {
                    ActivityRedirect.letterIndex[25] = i;
                }
                break;
            case 'z':
            case 'Z':
                if (ActivityRedirect.letterIndex[26] < 0) {
                    ActivityRedirect.letterIndex[26] = i;
                }
                break;
            // Any other first character, such as a digit, is skipped and changes no slot.
            default:
                break;
            }
        }
        
        // The return value is the loaded CityList whose list was sorted above; the index table is
        // a side effect, not part of it.
        return list;
    }

}
