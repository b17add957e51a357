package pl.qualanix.business.common.zus.declaration.entity.kedu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Block of the KEDU 4 schema that no code reads or writes; its content is skipped on
 * unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_DEOZ")
public class TDEOZ {

}
