/*
 * Shared constants: an empty string and four integer codes.
 */
package app.constants;

public interface StatusCodes {

    String EMPTY_STRING = "";


    int CODE_FIRST = 0x00a1;

    int CODE_SECOND = 0x00a2;

    int CODE_THIRD = 0x00b1;

    int CODE_FOURTH = 0x00b2;


}
