package ua.fenrivia.data.network.responses;

/**
 * Envelope of every server answer and of request bodies sent the same way: {"data": ...}.
 * Java, because callers use both {@code data} and {@code getData()}.
 */
public class BaseResponse<T> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
