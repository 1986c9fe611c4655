/*
 * Carries one response message text in a public field.
 */
package unnamed;

public class ResponseMessage {
    public String msg;

    public ResponseMessage(){};

    public ResponseMessage(String msg){
        this.msg = msg;
    }
}
