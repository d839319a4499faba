// Stand-in of Forge 45 (capabilities): carries a capability's type as its subclass's type argument.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CapabilityToken<T> {
    String getType() {
        Type arg = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return (arg instanceof ParameterizedType p ? p.getRawType() : arg).getTypeName();
    }
}
