// Stand-in for kotlin's PropertyReference1Impl under an invented name, used only by sessions.PropertyRefs: the
// recovered call passes only the owner class (the property's name and signature are lost), so the reference
// carries its owner and empty name and signature.
package kotlin.jvm.internal;

public class w_2 extends PropertyReference1Impl {
    public w_2(Class owner) {
        super(owner, "", "", 0);
    }
}
