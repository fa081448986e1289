// Stand-in for the Baidu Map SDK 1.x MKSuggestionResult: a suggestion answer (the stand-in MKSearch makes none).
package com.baidu.mapapi;

public class MKSuggestionResult {
}
