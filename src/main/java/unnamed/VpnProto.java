/*
 * Protobuf descriptors for four message types, built once in the static block from the embedded
 * descriptor data. Each type is fetched by its position in the file and paired with a
 * FieldAccessorTable naming its fields, which protobuf's reflection uses to reach the generated
 * accessors.
 */
package unnamed;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;

public final class VpnProto {
   /**
    * Set by the assigner during the static block, before any of the final fields below read it.
    */
   private static Descriptors.FileDescriptor fileDescriptor;
   public static final Descriptors.Descriptor serverDescriptor;
   public static final GeneratedMessageV3.FieldAccessorTable serverFieldAccessors;
   public static final Descriptors.Descriptor serverListDescriptor;
   public static final GeneratedMessageV3.FieldAccessorTable serverListFieldAccessors;
   public static final Descriptors.Descriptor responseDescriptor;
   public static final GeneratedMessageV3.FieldAccessorTable responseFieldAccessors;
   public static final Descriptors.Descriptor resultDescriptor;
   public static final GeneratedMessageV3.FieldAccessorTable resultFieldAccessors;

   public static Descriptors.FileDescriptor getDescriptor() {
      return fileDescriptor;
   }

   static {
      String[] descriptorData = new String[]{""};
      Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
         @Override
         public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            VpnProto.fileDescriptor = root;
            // Returning null tells protobuf there are no extensions to register.
            return null;
         }
      };
      // No dependencies are passed, so the file must import no other proto files.
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
      // Indices 0 to 3 follow the order in which the types appear in the file; reordering them
      // there breaks these lookups.
      serverDescriptor = getDescriptor().getMessageTypes().get(0);
      serverFieldAccessors = new GeneratedMessageV3.FieldAccessorTable(serverDescriptor, new String[]{"", "ServerName", "", "CountryName", "CountryCode", "UserName", "Password", "Premium", "Config", "Source"});
      serverListDescriptor = getDescriptor().getMessageTypes().get(1);
      serverListFieldAccessors = new GeneratedMessageV3.FieldAccessorTable(serverListDescriptor, new String[]{"Servers"});
      responseDescriptor = getDescriptor().getMessageTypes().get(2);
      responseFieldAccessors = new GeneratedMessageV3.FieldAccessorTable(responseDescriptor, new String[]{"Status", "Msg", "Data"});
      resultDescriptor = getDescriptor().getMessageTypes().get(3);
      // The result type lists the same three fields as the response type.
      resultFieldAccessors = new GeneratedMessageV3.FieldAccessorTable(resultDescriptor, new String[]{"Status", "Msg", "Data"});
   }
}
