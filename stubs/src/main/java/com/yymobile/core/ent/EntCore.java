// Stand-in for the host's ent core, the client of the ent protocol server. The server is the
// handler the host sets with setServer: each request goes to it on the thread that subscribes,
// and it answers with the response message or throws. The caller gets a copy of the answer decoded
// from its wire bytes, as it would arrive from the network. Without a server, or when the answer
// is not of the class the caller waits for, the request fails.
package com.yymobile.core.ent;

import com.google.protobuf.nano.MessageNano;
import com.yymobile.core.ent.protos.EntMessageNano;

import io.reactivex.Flowable;
import io.reactivex.Single;

public class EntCore {
    /** The ent protocol server: answers one request with its response message, or throws. */
    public interface Server {
        EntMessageNano answer(EntMessageNano request) throws Exception;
    }

    private static volatile Server server;

    public static void setServer(Server value) {
        server = value;
    }

    public <T extends EntMessageNano> Single<T> sendAsSingle(Class<T> responseType, EntMessageNano request) {
        return Single.fromCallable(() -> call(responseType, request));
    }

    public <T extends EntMessageNano> Flowable<T> sendAsFlowable(Class<T> responseType, EntMessageNano request) {
        return sendAsSingle(responseType, request).toFlowable();
    }

    private static <T extends EntMessageNano> T call(Class<T> responseType, EntMessageNano request) throws Exception {
        Server current = server;
        if (current == null) {
            throw new IllegalStateException("no ent server to send " + request.getClass().getName() + " to");
        }
        EntMessageNano answer = current.answer(request);
        if (!responseType.isInstance(answer)) {
            throw new IllegalStateException("ent server answered " + (answer == null ? "null" : answer.getClass().getName())
                    + " where " + responseType.getName() + " was expected");
        }
        T response = responseType.getDeclaredConstructor().newInstance();
        return MessageNano.mergeFrom(response, MessageNano.toByteArray(answer));
    }
}
