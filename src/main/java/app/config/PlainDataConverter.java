package app.config;

import com.blankj.utilcode.util.ToastUtils;
import com.elrizo.jiacommunity.model.Response;

import f.b.a.a.f_2;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public class PlainDataConverter<T> extends n.f.i.a<T> {

  public PlainDataConverter(Type type) {
    super(type);
  }

  @Override
  public T a(ResponseBody value) throws IOException {
    Type type = n.f.e.c.a(Response.class, this.a);
    Response<T> response = b(value, type);
    T body = response.getDataBody();
    // Same rule as DataConverter: only code 0 returns the unwrapped body. Any other code toasts
    // the message and throws d_2.
    if (response.getCode() != 0) {
      ToastUtils.showShort(response.getMessage());
      if( response.getCode() == 200003){
        f_2.l("login_other_devices");
      }
      throw new n.f.f.d_2(String.valueOf(response.getCode()), response.getMessage(), value);
    }
    return body;
  }
}
