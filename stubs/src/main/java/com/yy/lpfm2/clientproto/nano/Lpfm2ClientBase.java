// Stand-in for the host's live-publish base protocol (protobuf nano). The live room only passes a
// BaseReq through to the mobile live core, so the message holds no fields here: it encodes as an
// empty message and skips every field when decoding.
package com.yy.lpfm2.clientproto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Lpfm2ClientBase {
    final class BaseReq extends MessageNano {
        @Override
        public BaseReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
