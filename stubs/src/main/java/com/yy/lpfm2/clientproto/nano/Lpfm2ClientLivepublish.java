// Stand-in shell: to be filled from its callers.
package com.yy.lpfm2.clientproto.nano;

public class Lpfm2ClientLivepublish {
}
