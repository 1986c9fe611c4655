/*
 * Reply to the FCM request, adding a data string to ApiResponse.
 */
package unnamed;

public class FcmResponse extends ApiResponse {
    public String data;

    public FcmResponse(){};

    public FcmResponse(String data){
        this.data = data;
    }
}
