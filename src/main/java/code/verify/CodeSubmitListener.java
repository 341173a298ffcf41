/*
 * Callback receiving the entered verification code and its phone number.
 */
package code.verify;

public interface CodeSubmitListener {
    void onCodeSubmitted(String verificationCode,String phoneNumber);
}
