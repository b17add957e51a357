package pl.qualanix.business.ruby.functions;

import pl.qualanix.business.common.domains.TableDomainUserSalesman;
import pl.qualanix.business.common.options.UserManagement;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.ruby.RubyFunction;

public class UserSalesman implements RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        return userSalesman((DestinyUserContext)arguments[0]);
    }
    
    
    public static String userSalesman(DestinyUserContext context) throws DestinyGlobalException { 
        DestinyArray currentUsers = userSalesmanArray(context);
        String result = "";
        
        for(int i = 0; i < currentUsers.size(); i++){
            if(i > 0) result=result+", ";
            result = result+currentUsers.get(i).toString();
        }
        
        return result;
    }
    
    
    public static DestinyArray userSalesmanArray(DestinyUserContext context) throws DestinyGlobalException {
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        UserManagement currentUser = new UserManagement(null, executor);
        DestinyArray result;
        TableDomainUserSalesman userSalesman;
        
        currentUser.get(context.user.getSysUser().id());
        
        result = new DestinyArray();
        userSalesman = currentUser.userSalesman();
        
        for(int i = 0; i < userSalesman.size(); i++){
            userSalesman.wrap(i);
            if(DateTimeUtils2.dateIsBeetween(DateTimeUtils2.today().toLocalDate(), 
                                            userSalesman.dateFrom().asDateTime().toLocalDate(),
                                            userSalesman.dateTo().asDateTime().toLocalDate()))
            {
                result.add(userSalesman.idSalesman());
            }
        }
        
        return result;
    }
    
    
    public static DestinyArray userSalesmanArrayWithCondition(DestinyUserContext context, DestinyMap salesmanCondition) throws DestinyGlobalException {
        DestinyArray usersSalesman;
        DestinyArray conditionSalesman;
        DestinyArray result;
        
        usersSalesman = userSalesmanArray(context);
        conditionSalesman = new DestinyArray();
        
        if(salesmanCondition != null)
            if(salesmanCondition.getParam("value").isArray())
                conditionSalesman = salesmanCondition.getArrayParam("value");
            else
                conditionSalesman.add(salesmanCondition.getPrimitive("value"));
        
        if(!usersSalesman.hasValue() && !conditionSalesman.hasValue())
            return new DestinyArray();
        if(!usersSalesman.hasValue())
            return conditionSalesman;
        if(!conditionSalesman.hasValue())
            return usersSalesman;
        
        result = new DestinyArray();
        
        for(int i = 0; i < conditionSalesman.size(); i++)
            for(int h = 0; h < usersSalesman.size(); h++)
                if(usersSalesman.getPrimitive(h).asLong() == conditionSalesman.getPrimitive(i).asLong())
                    result.add(conditionSalesman.getPrimitive(i));
        
        return result;
    }
}
